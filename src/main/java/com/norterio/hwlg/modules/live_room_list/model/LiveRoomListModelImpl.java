/*
 * Builds each request from the live room service of the shared NetHelper instance and returns the
 * Call unstarted. The caller decides whether to enqueue or execute it, and then reads the raw
 * ResponseBody itself.
 */
package com.norterio.hwlg.modules.live_room_list.model;

import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LiveRoomListModelImpl implements ILiveRoomListModel {

    @Override
    public Call<ResponseBody> getLivePushUrl(String roomId) {
        return NetHelper.getInstance().getLiveRoomService().getLivePushUrl(roomId);
    }

    @Override
    public Call<ResponseBody> getAssistantList(String roomId, int page) {
        // The page size is fixed at 10 per request, and only the page number varies between calls.
        return NetHelper.getInstance().getLiveRoomService().getAssistantList(roomId, page, 10);
    }

    @Override
    public Call<ResponseBody> deleteAssistant(String roomId, String translatorId) {
        return NetHelper.getInstance().getLiveRoomService().deleteAssistant(roomId, translatorId);
    }

    @Override
    public Call<ResponseBody> inviteAssistant(String roomId) {
        return NetHelper.getInstance().getLiveRoomService().inviteAssistant(roomId);
    }
}
