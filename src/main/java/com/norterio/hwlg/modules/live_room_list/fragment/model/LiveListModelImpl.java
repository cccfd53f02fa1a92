/*
 * Requests the live room list, passing null and 1 rather than a user id; the returned call is left
 * for the caller to enqueue.
 */
package com.norterio.hwlg.modules.live_room_list.fragment.model;

import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * @Description 直播列表
 */
public class LiveListModelImpl implements IBaseLiveRoomListModel {
    @Override
    public Call<ResponseBody> getLiveRoomList() {
        return NetHelper.getInstance().getLiveRoomService().getLiveRoomList(null, 1);
    }
}
