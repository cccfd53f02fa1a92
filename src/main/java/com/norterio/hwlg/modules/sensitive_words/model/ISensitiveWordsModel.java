/*
 * Declares the three sensitive-word requests, each returned as a Retrofit Call that sends nothing
 * until the caller enqueues it.
 */
package com.norterio.hwlg.modules.sensitive_words.model;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ISensitiveWordsModel {

    Call<ResponseBody> getSensitiveWordsList();

    Call<ResponseBody> deleteSensitiveWord(String sensitiveWord);

    Call<ResponseBody> clearAllSensitiveWord();
}
