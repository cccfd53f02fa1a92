/*
 * Declares the single add-word request, returned as a Call for the caller to enqueue.
 */
package com.norterio.hwlg.modules.sensitive_words.modules.add.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IAddSensitiveWordsModel {
    Call<ResponseBody> addSensitiveWord(String sensitiveWords);
}
