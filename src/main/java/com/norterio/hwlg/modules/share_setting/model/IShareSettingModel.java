/*
 * Declares the share-settings data operations: loading a room's config as an Observable, saving a
 * config as a Retrofit call, and uploading an image whose result comes back through a listener.
 */
package com.norterio.hwlg.modules.share_setting.model;

import com.norterio.hwlg.common.listeners.IOnUploadFileListener;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.ShareSettingConfigBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IShareSettingModel {
    Observable<ShareSettingConfigBean> getShareSettingConfig(String roomId);

    Call<ResponseBody> updateShareSetting(ShareSettingConfigBean mShareSettingConfigBean);

    void updateImg(String imgPath, String localPath, IOnUploadFileListener listener);
}
