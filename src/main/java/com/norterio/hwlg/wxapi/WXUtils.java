package com.norterio.hwlg.wxapi;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Holds one IWXAPI for the process. Every method except setHandleIntent uses it without a check,
 * so init must run first.
 */
public class WXUtils {

    //IWXAPI 是第三方app和微信通信的openapi接口
    private static IWXAPI mWxApi;

    /**
     * Each call replaces the stored instance. The same app id must go to createWXAPI and to
     * registerApp. The true flag asks the SDK to check the app signature.
     */
    public static IWXAPI init(Context context) {
        mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        return mWxApi;
    }
    /**
     * .从第三方到微信请求处理后的结果, 即在微信处理完后返回到第三方app, 会回调到WXEntryActivity中的onResp方法
     */
    public static void setHandleIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler){
        // Intents arriving before init are ignored, and no callback fires.
        if(mWxApi!=null) {
            mWxApi.handleIntent(intent, iwxapiEventHandler);
        }
    }

    /**
     * 配置基本数据，发送登录授权请求
     *
     * @param context 上下文
     * @param state   自定义标识
     */
    public static void authorize(Context context, String state) {
        // Without WeChat installed only a toast is shown. No request is sent, so no onResp
        // follows.
        if (!mWxApi.isWXAppInstalled()) {
            Toast.makeText(context, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            // send oauth request
            SendAuth.Req req = new SendAuth.Req();
            // state comes back unchanged in SendAuth.Resp.state. WXEntryActivity acts only on
            // "login", "register" and "scanLive".
            req.scope = "snsapi_userinfo";
            req.state = state;
            mWxApi.sendReq(req);
        }
    }

    /**
     * 处理微信事件，如登录授权、好友分享等
     *
     * @param intent 意图
     * @param handler 处理实现者
     */
    public static void setWxApiEventHandler(Intent intent, IWXAPIEventHandler handler) {
        // Does the same as setHandleIntent but without the null check.
        mWxApi.handleIntent(intent, handler);
    }

    /**
     * 发送文字内容到朋友或朋友圈等
     *
     * @param scene       WXSceneSession = 会话 WXSceneTimeline = 朋友圈  WXSceneFavorite=收藏
     * @param text        文字内容
     * @param description 描述，可选
     */
    public static void sendTextObject(int scene, String text, String description) {
        //初始化一个WXTextObject对象
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = text;//用于发送的字符串
        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxTextObject;
        msg.description = description;
        sendMsg("txt", scene, msg);
    }


    /**
     * 发送图片到朋友或朋友圈等
     *
     * @param scene       WXSceneSession = 会话 WXSceneTimeline = 朋友圈  WXSceneFavorite=收藏
     * @param imgData     发送的图片数据
     * @param thumbData   缩略图数据
     */
    public static void sendImgObject(int scene, byte[] imgData, byte[] thumbData) {
        //初始化 WXImageObject  和  WXMediaMessage 对象
        WXImageObject wxImgObj = new WXImageObject(imgData);
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = "图片";
        msg.mediaObject = wxImgObj;
        msg.thumbData = thumbData;
        sendMsg("img", scene, msg);
    }

    /**
     * 发送音乐到朋友或朋友圈等
     *
     * @param scene       WXSceneSession = 会话 WXSceneTimeline = 朋友圈  WXSceneFavorite=收藏
     * @param title       标题
     * @param description 描述
     */
    public static void sendMusicObject(int scene, String musicUrl, String title, String description, byte[] thumbData) {
        //初始化一个WXMusicObject，填写url
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = musicUrl;
        //用 WXMusicObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;
        sendMsg("music", scene, msg);
    }

    /**
     * 发送视频到朋友或朋友圈等
     *
     * @param scene       WXSceneSession = 会话 WXSceneTimeline = 朋友圈  WXSceneFavorite=收藏
     * @param title       标题
     * @param description 描述
     */
    public static void sendVideoObject(int scene, String videoUrl, String title, String description, byte[] thumbData) {
        //初始化一个WXVideoObject，填写url
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        //用 WXVideoObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;
        sendMsg("video", scene, msg);
    }

    /**
     * 发送网页到朋友或朋友圈等
     *
     * @param scene       WXSceneSession = 会话 WXSceneTimeline = 朋友圈  WXSceneFavorite=收藏
     * @param title       标题
     * @param description 描述
     */
    public static void sendWebpageObject(int scene, String webpageUrl, String title, String description, byte[] thumbData) {
        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = webpageUrl;
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webObj);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;
        sendMsg("webpage", scene, msg);
    }

    /**
     * 发送小程序消息到朋友等
     *
     * @param scene       WXSceneSession = 会话 WXSceneTimeline = 朋友圈  WXSceneFavorite=收藏
     * @param title       标题
     * @param description 描述
     */
    public static void sendMiniProgramObject(int scene, String webpageUrl, String title, String description, byte[] thumbData) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgram.path = "/pages/media";            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgram);// 小程序消息对象
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;
        sendMsg("miniProgram", scene, msg);
    }

    /**
     * 发送消息给朋友或朋友圈等
     *
     * @param uniId 交易标识前缀
     * @param scene WXSceneSession = 会话 WXSceneTimeline = 朋友圈  WXSceneFavorite=收藏
     * @param msg   发送消息
     */
    private static void sendMsg(String uniId, int scene, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the type prefix plus the current time in milliseconds, so "txt" with
        // 1234567890123 gives "txt1234567890123".
        req.transaction = buildTransaction(uniId);
        req.message = msg;
        req.scene = scene;
        // 调用api接口发送数据到微信
        mWxApi.sendReq(req);
    }

    /**
     * 发起支付请求
     */
    public static void pay(Map map) {
        // Every value is cast to String. A missing key gives null, and a non-String value throws
        // ClassCastException before anything is sent.
        PayReq request = new PayReq();
        request.appId = (String) map.get("appid");
        request.partnerId = (String) map.get("partnerid");
        request.prepayId = (String) map.get("prepayid");
        request.packageValue = (String) map.get("package");
        request.nonceStr = (String) map.get("noncestr");
        request.timeStamp = (String) map.get("timestamp");
        request.sign = (String) map.get("sign");
        mWxApi.sendReq(request);
    }


    private static String buildTransaction(String type) {
        // A null type yields digits only. Two calls with the same type in one millisecond get the
        // same id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
