/*
 * Live room list fragment whose rows come from LastLiveModelImpl, assigned before initData uses
 * it.
 */
package com.norterio.hwlg.modules.live_room_list.fragment.view;

import com.norterio.hwlg.modules.live_room_list.fragment.model.LastLiveModelImpl;

public class LastLiveFragment extends BaseLiveRoomListFragment<LastLiveModelImpl> {

    public LastLiveFragment() {
        mModel = new LastLiveModelImpl();
    }
}
