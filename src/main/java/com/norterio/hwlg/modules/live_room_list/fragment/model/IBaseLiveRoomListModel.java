/*
 * Source of a live room list request; each implementation decides which list is fetched.
 */
package com.norterio.hwlg.modules.live_room_list.fragment.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IBaseLiveRoomListModel {

    /**
     * 获取直播间列表
     */
    Call<ResponseBody> getLiveRoomList();

}
