/*
 * Builds Retrofit calls for listing and deleting vest comments; callers run each Call and parse
 * the raw body.
 */
package com.norterio.hwlg.modules.vest_comment.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IVestCommentModel {
    /**
     * 马甲评论列表
     */
    Call<ResponseBody> getVestCommentList();

    /**
     * 删除马甲评论
     */
    Call<ResponseBody> deleteVestComment(String id);

}
