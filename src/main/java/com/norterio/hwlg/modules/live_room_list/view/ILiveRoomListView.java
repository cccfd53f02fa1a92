package com.norterio.hwlg.modules.live_room_list.view;

import com.norterio.hwlg.base.mvp.IMvpView;

/**
 * 直播间列表界面
 */
public interface ILiveRoomListView extends IMvpView {

}
