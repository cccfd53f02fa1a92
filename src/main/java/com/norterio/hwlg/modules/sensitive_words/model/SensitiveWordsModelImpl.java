/*
 * Builds the list, delete and clear requests by forwarding each to the shared NetHelper mobile
 * service. Nothing is sent here: the presenter enqueues each returned Call and handles the
 * response body in its callback.
 */
package com.norterio.hwlg.modules.sensitive_words.model;

import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SensitiveWordsModelImpl implements ISensitiveWordsModel {
    @Override
    public Call<ResponseBody> getSensitiveWordsList() {
        return NetHelper.getInstance().getMobileService().getSensitiveWords();
    }

    @Override
    public Call<ResponseBody> deleteSensitiveWord(String sensitiveWord) {
        return NetHelper.getInstance().getMobileService().deleteSensitiveWords(sensitiveWord);
    }

    @Override
    public Call<ResponseBody> clearAllSensitiveWord() {
        return NetHelper.getInstance().getMobileService().clearSensitiveWords();
    }
}
