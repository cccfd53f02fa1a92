/*
 * Implements the model by forwarding each request to the live room service from the NetHelper
 * singleton. Int ids are turned into strings before sending. Add, room list and apply also send
 * App.uid, so App.uid must already be set when these are called.
 */
package com.norterio.hwlg.modules.quick_reply.fragments.model;

import com.norterio.hwlg.app.App;
import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class QuickReplyListModelImpl implements IQuickReplyListModel {
    @Override
    public Call<ResponseBody> getQuickReplyList(String roomId, int type) {
        return NetHelper.getInstance().getLiveRoomService().getQuickReplyList(roomId,type);
    }

    @Override
    public Call<ResponseBody> deleteQuickReply(int type, int id) {
        // The argument order differs here: this method takes type then id, while the service takes
        // the id string then type.
        return NetHelper.getInstance().getLiveRoomService().deleteQuickReply(String.valueOf(id),type);
    }

    @Override
    public Call<ResponseBody> updateQuickReply(int id, String content, int type) {
        return NetHelper.getInstance().getLiveRoomService().updateQuickReply(String.valueOf(id),content,type);
    }

    @Override
    public Call<ResponseBody> addQuickReply(String roomId, String content, int type) {
        return NetHelper.getInstance().getLiveRoomService().addQuickReply(App.uid,roomId,content,type);
    }

    @Override
    public Call<ResponseBody> getAllRoomList() {
        return NetHelper.getInstance().getLiveRoomService().getAllRoomList(App.uid);
    }

    @Override
    public Call<ResponseBody> applyRoom(String roomOldId, String roomIds, int type) {
        return NetHelper.getInstance().getLiveRoomService().applyQuickReplyToRooms(App.uid,roomOldId,roomIds,type);
    }
}
