/*
 * Network requests for managing quick replies. Each returns a Retrofit call that the caller must
 * enqueue or execute, since building a Retrofit call sends nothing by itself. The int type is
 * carried through every request that takes it.
 */
package com.norterio.hwlg.modules.quick_reply.fragments.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IQuickReplyListModel {
    Call<ResponseBody> getQuickReplyList(String roomId,int type);

    Call<ResponseBody> deleteQuickReply(int type,int id);

    Call<ResponseBody> updateQuickReply(int id,String content,int type);

    Call<ResponseBody> addQuickReply(String roomId,String content,int type);

    /**
     * 取当前用户的所有房间列表
     */
    Call<ResponseBody> getAllRoomList();

    Call<ResponseBody> applyRoom(String roomOldId, String roomIds, int type);
}
