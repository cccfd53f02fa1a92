/*
 * Data-source contract for the home tab, returning unstarted Retrofit Calls for the live-room
 * count and the current live room.
 */
package com.norterio.hwlg.modules.main.modules.index.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IIndexModel {
    /**
     * 获取直播间总数
     * @return
     */
    Call<ResponseBody> getTotalLiveRoomNumber();

    /**
     * 获取直播间信息
     * @return
     */
    Call<ResponseBody> getLivingRoom();
}
