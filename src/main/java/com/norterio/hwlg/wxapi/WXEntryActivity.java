/*
 * Receives WeChat SDK callbacks. onCreate passes the launching intent to WXUtils, which dispatches
 * it to onReq or onResp. An OK auth response carries a code and the state string set when the
 * request was sent. login and register exchange the code for a session through the backend;
 * scanLive fetches live-room info with the code and opens LiveActivity. isRegister is the only
 * state carried from onResp into a request body.
 */
package com.norterio.hwlg.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.common.utils.ToastUtil;
import com.norterio.hwlg.common.utils.UserLoginUtils;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.norterio.hwlg.modules.register.view.RegisterActivity;
import com.norterio.hwlg.modules.start.bean.ScanLivingInfoBean;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.callback.NetCallback;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * The activity itself, kept in a field so the anonymous network callbacks can use it as their
     * context.
     */
    private Context context = this;
    private boolean isRegister = false;//是否是注册的请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        // When WXUtils.init has not run, the intent is not dispatched; neither onReq nor onResp
        // runs and the screen stays open until a button closes it.
        WXUtils.setHandleIntent(getIntent(), this);
        TextView tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_start_live_room = findViewById(R.id.tv_start_live_room);
        tv_start_live_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /**
     * 用微信授权码登录
     *
     * @param code 微信授权码
     */
    private void getAccessToken(String code) {
        // ignore_sub_account is sent as a JSON boolean, true only for the register state.
        Map map = new HashMap();
        map.put("terminal_code", "7");
        map.put("code", code);
        map.put("app_type", "holyApp_android");
        map.put("ignore_sub_account",isRegister);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        NetHelper.getInstance().getMobileService().wechatLoginCode(requestBody).enqueue(new NetCallback() {

            @Override
            public void onResponse(String result) {
                String code = null;
                String error_msg = "";
                String data = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = String.valueOf(jsonObject.get("code"));
                    // Checks the raw text for the key name; when both keys appear, msg wins.
                    if (result.contains("\"msg\"")) {
                        error_msg = String.valueOf(jsonObject.get("msg"));
                    } else if (result.contains("\"message\"")) {
                        error_msg = String.valueOf(jsonObject.get("message"));
                    }
                    // A response without data throws here. The catch below still reports it
                    // through onError, which toasts and finishes this activity.
                    data = String.valueOf(jsonObject.get("data"));
                    if (("200").equals(code) || ("1").equals(code)) {
                        onSuccess(data);
                    } else {
                        if ("100018".equals(code)) {//进入注册页
                            // The server's data for this code must be an object holding
                            // encrypt_token, which RegisterActivity receives as registerInfo.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String open_id = dataObject.optString("encrypt_token");
                            enterRegisterActivity(open_id);
                        }
                        // Also runs after the registration page opens, so the error text is
                        // toasted and this activity finishes, leaving RegisterActivity on top.
                        onError(ErrorLevel.LEVEL_0, error_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Shows the server's msg text if it was read before the failure, otherwise the
                    // exception message.
                    onError(ErrorLevel.LEVEL_0, error_msg.isEmpty() ? "返回结果异常：" + e.getMessage() : error_msg);
                }
            }


            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // Receives the data field's text as read in onResponse.
                UserLoginUtils.enterSwitchUser(context, json);
                finish();
            }

            @Override
            public void onError(ErrorLevel level, String msg) {
                super.onError(level, msg);
                ToastUtil.showNoSupportToast(context, msg);
                finish();
            }
        });
    }

    private void enterRegisterActivity(String openId) {
        // The extras are nested in a Bundle under the key data, the same layout LiveActivity
        // receives below.
        Intent intent = new Intent(context, RegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("registerInfo", openId);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Other error codes reach default and leave this activity open.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Send-message responses are only logged. Every other OK response is cast to
                // SendAuth.Resp below, so only auth responses may reach that cast.
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Logger.e("errStr：" + baseResp.errStr);
                    finish();
                    return;
                }
                // The WeChat SDK gives auth responses the SendAuth.Resp type.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                String code = resp.code;
                String state = resp.state;
                // Reset on every auth response so an earlier register flow does not mark a later
                // login.
                isRegister = false;
                // An unknown state reaches default; no request is sent and this activity stays
                // open.
                switch (state) {
                    case "login":
                        getAccessToken(code);
                        break;
                    case "register":
                        isRegister = true;
                        getAccessToken(code);
                        break;
                    case "scanLive":
                        //发起扫码直播
                        getLivingInfo(code);
                        break;
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showShortToast(context, "拒绝授权微信登录");
                finish();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // A cancelled authorization closes the screen without a toast.
                finish();
                break;
            default:
                break;
        }

    }

    private void getLivingInfo(String code) {
        // The screen closes before the request is sent. The callbacks below run after that and use
        // the stored activity as their context.
        finish();
        NetHelper.getInstance().getMobileService().getScanCodeLiveInfo(code, App.mScanCodeInfo, "15").enqueue(new NetCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ScanLivingInfoBean scanLivingInfoBean = new Gson().fromJson(result, ScanLivingInfoBean.class);
                // 缓存token和uid
                SharedPreferencesUtil.putSharePre("token", scanLivingInfoBean.getToken());
                // token, uid and unionid are all stored before initConfig and initService run, so
                // both pick up the new session.
                SharedPreferencesUtil.putSharePre("uid", scanLivingInfoBean.getUid());
                SharedPreferencesUtil.putSharePre("unionid", scanLivingInfoBean.getUnionid());
                // token更改后重新初始化配置
                App.initConfig();
                // 重新初始化网络服务
                NetHelper.getInstance().initService();
                //启动直播间
                Intent intent = new Intent(context, LiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("roomId", scanLivingInfoBean.getRoomId());

                intent.putExtra("data", bundle);
                // With CLEAR_TOP and SINGLE_TOP, an existing LiveActivity in the task is brought
                // forward and gets the new intent, and any activities above it are removed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

            @Override
            public void onError(ErrorLevel level, String msg) {
                super.onError(level, msg);
                // Only a toast; no other screen opens.
                ToastUtil.showShortToast(context, msg);
            }
        });
    }
}
