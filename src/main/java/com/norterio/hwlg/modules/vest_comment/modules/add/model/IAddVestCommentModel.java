/*
 * Contract the add presenter uses to get a request for new comment text.
 */
package com.norterio.hwlg.modules.vest_comment.modules.add.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IAddVestCommentModel {
    Call<ResponseBody> addVestComment(String content);
}
