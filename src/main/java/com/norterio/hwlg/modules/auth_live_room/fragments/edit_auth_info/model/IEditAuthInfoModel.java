/*
 * Data operations the auth-info presenter relies on: an image upload that reports through a
 * callback, and two requests handed back unsent as Retrofit calls.
 */
package com.norterio.hwlg.modules.auth_live_room.fragments.edit_auth_info.model;

import com.norterio.hwlg.common.listeners.IOnUploadFileListener;
import com.norterio.hwlg.modules.auth_live_room.bean.AuthInfoBean;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IEditAuthInfoModel {

    void updateImg(String filePath, IOnUploadFileListener listener);

    Call<ResponseBody> authInfo(AuthInfoBean info);

    Call<ResponseBody> getIdCardInfoByOcr(String id_card_portrait);
}
