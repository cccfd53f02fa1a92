/*
 * Declares Retrofit endpoints for the signed-in user's account: the app version check, real-name
 * auth status and submission, basic profile, current traffic, customer service contact and the
 * logged-in account list. Each method returns an unexecuted Call with a raw ResponseBody for the
 * caller to parse.
 */
package com.norterio.hwlg.net.services;

import com.norterio.hwlg.modules.auth_live_room.bean.AuthInfoBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getAppVersion always sends type=3, fixed inside its path. authInfo's path has no leading '/', so
 * Retrofit resolves it against the base URL's path rather than the host root.
 */
public interface MineService {

    /**
     * 获取当前app更新信息
     */
    @GET("/Mobile/Tools/versionUpdate?type=3")
    Call<ResponseBody> getAppVersion();

    /**
     * 认证状态校验
     * @param uid 用户ID
     * @return 认证状态
     */
    @GET("/Mobile/AuthName/isAuth")
    Call<ResponseBody> getAuthStatus(@Query("uid") String uid);

    /**
     * 实名认证
     */
    @POST("Mobile/AuthName/authDo")
    Call<ResponseBody> authInfo(@Body AuthInfoBean params);

    /**
     * 获取基础信息
     */
    @GET("/Mobile/Ucenter/appUserBase")
    Call<ResponseBody> getUserBasicInfo();

    /**
     * 获取当前流量信息
     */
    @GET("/wx/trafficBuy/nowTraffic")
    Call<ResponseBody> getNowTrafficInfo(@Query("uid") String uid);


    /**
     * 获取客服信息
     * @param uid 用户ID
     * @return 客服信息
     */
    @GET("/Wx/HolyApp/getCustomerService")
    Call<ResponseBody> getCustomerService(@Query("uid") String uid);

    /**
     * 获取所有已登录的账号
     * @param appType 应用类型
     */
    @FormUrlEncoded
    @POST("/Mobile/Ucenter/getAccountList")
    Call<ResponseBody> getAccountList(@Field("app_type") String appType);
}
