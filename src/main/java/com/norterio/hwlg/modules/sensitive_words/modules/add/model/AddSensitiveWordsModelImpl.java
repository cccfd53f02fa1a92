/*
 * Builds the add-word request by passing the word unchanged to the shared NetHelper mobile
 * service; the caller enqueues the returned Call.
 */
package com.norterio.hwlg.modules.sensitive_words.modules.add.model;

import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AddSensitiveWordsModelImpl implements IAddSensitiveWordsModel {
    @Override
    public Call<ResponseBody> addSensitiveWord(String sensitiveWords) {
        return NetHelper.getInstance().getMobileService().addSensitiveWords(sensitiveWords);
    }
}
