package com.norterio.hwlg.net.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * TP3请求相关
 */
public interface Tp3Service {

    /**
     * 发送注销账号验证码
     */
    @FormUrlEncoded
    @POST("/Mobile/User/sendMsgByDoDelete")
    Call<ResponseBody> sendMsgByDoDelete(@Field("uid") String uid, @Field("mobile") String phoneNumber, @Field("ios_android") String androidCode);

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("/Mobile/User/doDelete")
    Call<ResponseBody> doDelete(@Field("uid") String uid, @Field("mobile") String phoneNumber, @Field("code") String code, @Field("ios_android") String androidCode);

}
