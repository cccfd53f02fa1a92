/*
 * Data-source contract for the main screen. Four methods return an unstarted Retrofit Call that
 * the caller enqueues, while checkUpdate returns an Observable yielding a download URL or an empty
 * string.
 */
package com.norterio.hwlg.modules.main.model;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IMainModel {
    /**
     * 获取在线客服二维码
     * @return
     */
    Call<ResponseBody> getOnlineServerQrUrl();

    /**
     * 获取认证状态
     * @return
     */
    Call<ResponseBody> getAuthStatus();

    /**
     * 获取用户版本信息
     * @return
     */
    Call<ResponseBody> getUserVersion();

    /**
     * 检测更新
     * @return
     */
    Observable<String> checkUpdate();

    /**
     * 更新用户信息
     * @return
     */
    Call<ResponseBody> updateUserInfo();
}
