/*
 * Live room list fragment whose rows come from LiveListModelImpl, assigned before initData uses
 * it.
 */
package com.norterio.hwlg.modules.live_room_list.fragment.view;

import com.norterio.hwlg.modules.live_room_list.fragment.model.LiveListModelImpl;

public class LiveListFragment extends BaseLiveRoomListFragment<LiveListModelImpl> {

    public LiveListFragment() {
        mModel = new LiveListModelImpl();
    }
}
