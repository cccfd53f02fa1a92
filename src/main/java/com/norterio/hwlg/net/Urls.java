/*
 * Holds the app's host roots, derived endpoint strings, object-storage folder prefixes and
 * agreement page addresses as static fields. The derived URLs are concatenated once, when the
 * class loads, so later reassigning HOST_URL or CONSOLE_HOST_URL does not change OSS_CALLBACK_URL
 * or CLEAR_USER_INFO_URL.
 */
package com.norterio.hwlg.net;

import com.norterio.hwlg.app.App;

import java.io.File;

public class Urls {
    /**
     * The cache path is read during class initialisation, so App's context must already exist when
     * Urls is first touched. The path ends with a separator so that file names can be appended
     * directly.
     */
    public static String PICTURE_LOCAL_PATH = App.getContext().getCacheDir().getAbsolutePath()+File.separator+"picture/";
    public static String HOST_URL_PGY = "https://www.pgyer.com";
    public static String HOST_URL = "https://openapi.vendor.example";
    public static String CONSOLE_HOST_URL = "https://console.vendor.example";
    public static String WS_URL = "wss://wss.vendor.example:8082";
    public static String BUCKET_NAME = "nyfs";
    public static String OSS_CALLBACK_URL = HOST_URL+"/Mobile/PictureLive/ossCallBack";
    public static String CLEAR_USER_INFO_URL = CONSOLE_HOST_URL+"/Mobile/Index/cancellation";

    public static String UPLOAD_LOCK_VEST_IMG_FILE_PATH = "Uploads/RobotVestImg/";// 用户手动上传小背心图片
    public static String UPLOAD_ROOM_SET_FILE_PATH = "Uploads/RoomSet/";// 用户手动上传房间配置文件

    public static String AUTH_ID_CARD_PATH = "Uploads/UserAuth/";//用户实名认证文件
    public static String PARENT_COVER_IMAGE_PATH = "Ios/CoverImage/";//直播间的相关背景图片
    /**
     * 充值协议页面
     */
    public static final String URL_RECHARGE_AGREE = "https://www.vendor.example/rechargeAgreement/mobile.html";
    /**
     * 隐私协议
     */
    public static final String URL_PRIVACY_POLICY = "https://www.vendor.example/privacyPolicy/hwlg.html";
}
