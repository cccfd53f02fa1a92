/*
 * Contract the data-enlarge presenter uses: a hint-text builder that takes the click listener for
 * its rules link, an Observable load of a room's settings, and an update returned as a Retrofit
 * call.
 */
package com.norterio.hwlg.modules.data_enlarge.model;

import android.text.SpannableStringBuilder;

import com.norterio.hwlg.common.listeners.IOnHintDialogClickListener;
import com.norterio.hwlg.modules.data_enlarge.bean.DataEnlargedInfoBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IDataEnlargeModel {
    SpannableStringBuilder getDataEnlargeType1AutoHint(IOnHintDialogClickListener clickListener);

    Observable<DataEnlargedInfoBean> getDataEnlargeConfig(String roomId);

    Call<ResponseBody> updateDataEnlargeConfig(DataEnlargedInfoBean dataEnlargedInfoBean);
}
