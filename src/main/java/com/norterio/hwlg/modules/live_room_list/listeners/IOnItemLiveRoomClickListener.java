/*
 * Actions on one live room row, each given that room's bean; the list fragment forwards edit,
 * start and assistant actions to its activity and the rest to its presenter.
 */
package com.norterio.hwlg.modules.live_room_list.listeners;

import com.norterio.hwlg.common.bean.LiveRoomInfoBean;

public interface IOnItemLiveRoomClickListener {
    void onEditLive(LiveRoomInfoBean liveRoomInfoBean);

    void onStartLive(LiveRoomInfoBean liveRoomInfoBean);

    void onShowAssistantList(LiveRoomInfoBean liveRoomInfoBean);

    void onShareSetting(LiveRoomInfoBean liveRoomInfoBean);

    void onQuickReply(LiveRoomInfoBean liveRoomInfoBean);

    void onDataEnlarge(LiveRoomInfoBean liveRoomInfoBean);
}
