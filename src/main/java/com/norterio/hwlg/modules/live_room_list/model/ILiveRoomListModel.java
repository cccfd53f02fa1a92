/*
 * Builds Retrofit calls for a room's push URL and for listing, deleting and inviting its
 * assistants; callers then run them.
 */
package com.norterio.hwlg.modules.live_room_list.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ILiveRoomListModel {
    Call<ResponseBody> getLivePushUrl(String roomId);

    Call<ResponseBody> getAssistantList(String roomId, int page);

    Call<ResponseBody> deleteAssistant(String roomId, String translatorId);

    Call<ResponseBody> inviteAssistant(String roomId);
}
