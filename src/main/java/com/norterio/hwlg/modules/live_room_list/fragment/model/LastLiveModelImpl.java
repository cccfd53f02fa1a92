/*
 * Fetches the past live room list for the current user by passing App.uid to the live room
 * service, and returns the call without starting it.
 */
package com.norterio.hwlg.modules.live_room_list.fragment.model;

import com.norterio.hwlg.app.App;
import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * @Description 历史直播间
 */
public class LastLiveModelImpl implements IBaseLiveRoomListModel {
    @Override
    public Call<ResponseBody> getLiveRoomList() {
        return NetHelper.getInstance().getLiveRoomService().getLastLiveRoomList(App.uid);
    }
}
