/*
 * Declares Retrofit endpoints for sign-in and account setup, plus some shared tools. These cover
 * SMS codes, login by code, password or WeChat, password reset, registration, scan-to-start-live
 * and ID-card OCR. Others fetch temporary STS credentials, a random robot name and avatar, and
 * no-delay flow, maintain sensitive words, and send vest comments. Each method builds one request
 * and returns an unexecuted Call whose raw ResponseBody the caller parses; the interface keeps no
 * state.
 */
package com.norterio.hwlg.net.services;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MobileService {

    /**
     * 验证码发送
     */
    @FormUrlEncoded
    @POST("/Mobile/Tools/sendVerifyCodeCommon")
    Call<ResponseBody> sendSmsCode(@Field("phone_number") String mobileStr, @Field("type") String type);


    /**
     * 手机号登陆（无密码登陆）
     */
    @FormUrlEncoded
    @POST("/Mobile/Login/loginWithoutPwd")
    Call<ResponseBody> loginWithoutPwd(@Field("mobile") String uid, @Field("sms_code") String pwd);

    /**
     * 手机号登陆（有密码登陆）
     */
    @FormUrlEncoded
    @POST("/Mobile/Login/userLogin")
    Call<ResponseBody> loginWithPwd(@Field("mobile") String uid, @Field("password") String pwd);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("/Mobile/Login/resetPwd")
    Call<ResponseBody> changePwd(@Field("mobile") String mobile, @Field("code") String code, @Field("pwd") String pwd, @Field("confirm_pwd") String confirm_pwd);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/Wx/HolyApp/reg")
    Call<ResponseBody> register(@Field("mobile") String mobile, @Field("password") String pwd, @Field("sms_code") String code, @Field("encrypt_token") String enCodeToken);

    /**
     * 微信登陆
     */
    @POST("/Mobile/Login/accountWechatLogin")
    Call<ResponseBody> wechatLoginCode(@Body RequestBody jsonObject);

    /**
     * 扫码开播
     */
    @FormUrlEncoded
    @POST("/Mobile/Login/scanCodeLive")
    Call<ResponseBody> getScanCodeLiveInfo(@Field("code") String code, @Field("key") String key, @Field("terminal_code") String terminal_code);


    /**
     * 身份证ocr识别
     */
    @FormUrlEncoded
    @POST("/Mobile/AuthName/ocrIdCard")
    Call<ResponseBody> getIdCardInfo(@Field("card") String card);

    /**
     * 获取STS临时密钥
     */
    @GET("/Mobile/Tools/getSts")
    Call<ResponseBody> getSTS();


    /**
     * 随机获取一个用户名和头像
     */
    @GET("/Mobile/Tools/randomRobotInfo")
    Call<ResponseBody> randomRobotInfo(@Query("uid") String uid);

    /**
     * 获取当月免延迟流量信息
     */
    @GET("/Mobile/Index/noDelayCurrentFlow")
    Call<ResponseBody> getNoDelayFlow(@Query("uid") String uid);

    /**
     * 获取当前敏感词
     */
    @GET("/Mobile/Ucenter/sensitiveWordsGet")
    Call<ResponseBody> getSensitiveWords();

    /**
     * 新增敏感词
     */
    @FormUrlEncoded
    @POST("/Mobile/Ucenter/sensitiveWordsAdd")
    Call<ResponseBody> addSensitiveWords(@Field("words") String words);

    /**
     * 删除敏感词
     */
    @FormUrlEncoded
    @POST("/Mobile/Ucenter/sensitiveWordsDel")
    Call<ResponseBody> deleteSensitiveWords(@Field("words") String words);

    /**
     * 清空敏感词
     */
    @GET("/Mobile/Ucenter/sensitiveWordsEmpty")
    Call<ResponseBody> clearSensitiveWords();

    // ---------------------------- 兔子老虎拓展 ------------------------------

    /**
     * 兔子快快拓展-获取点赞评论等
     */
    @FormUrlEncoded
    @POST("/Wx/User/vestComments")
    Call<ResponseBody> vestComments(@Field("uid") String uid, @Field("action") String action, @Field("content") String content, @Field("pk") String pk);
}
