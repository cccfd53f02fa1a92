/*
 * Shows the account deletion page in a WebView and answers two of its requests natively. When the
 * page requests a path ending in sendMsgByDoDelete or doDelete, the WebView's loading thread reads
 * form fields through JavaScript on the UI thread, calls the matching Tp3 service with App.uid,
 * and spins until a callback stores a JSON body, which it returns as the page's response. A later
 * load of /Mobile/Index ends the flow: logout through the presenter if the delete succeeded,
 * otherwise the activity closes. The body and flags are shared between those threads.
 */
package com.norterio.hwlg.modules.clear_user_info.view;

import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.modules.clear_user_info.presenter.ClearUserInfoPresenterImpl;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.callback.NetBaseCallback;
import com.norterio.hwlg.net.callback.NetCallback;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ClearUserInfoActivity extends BaseActivity<ClearUserInfoPresenterImpl> implements IClearUserInfoView{

    @BindView(R.id.wv_content)
    protected WebView mWvContent;

    /**
     * Set only in doDelete's onSuccess; read when /Mobile/Index loads to choose between logout and
     * closing.
     */
    private volatile boolean isDeleteSuccess = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ClearUserInfoPresenterImpl(this);
        this.setContentView(R.layout.activity_clear_user_info);
    }

    @Override
    public void initData() {
        mPresenter.initWebViewConfig(mWvContent);
    }

    /**
     * isNoSendMsg is true while no native call is pending. isRequested means body holds the answer
     * for the current intercepted request. The loader thread waits on flags that the main thread
     * sets, so they are volatile.
     */
    private volatile boolean isNoSendMsg = true;
    volatile boolean isRequested = false;
    /**
     * Starting value of the shared response body; each callback overwrites it before setting
     * isRequested.
     */
    String body = "{\"code\": 0,\"msg\": \"连接超时\",\"data\": \"\"}";

    @Override
    public void setListener() {
        super.setListener();
        mWvContent.setWebViewClient(new WebViewClient(){
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // shouldInterceptRequest runs off the UI thread, so the JavaScript read and the
                // network call are posted through runOnUiThread.
                if (request.getUrl().getPath().endsWith("sendMsgByDoDelete")) {
                    // Cleared first so the wait below cannot return the previous request's body.
                    isRequested = false;
                    // If a call is already pending, none is sent here; this request waits for the
                    // pending call's answer instead.
                    if(isNoSendMsg){
                        isNoSendMsg = false;
                        // evaluateJavascript hands back the value as a JSON string literal, so
                        // quotes are stripped before sending, e.g. "abc" becomes abc.
                        runOnUiThread(()-> view.evaluateJavascript("document.getElementsByClassName('mobile-inp')[0].value", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                NetHelper.getInstance().getTp3Service().sendMsgByDoDelete(App.uid, value.replaceAll("\"",""),"1").enqueue(new NetBaseCallback(){
                                    @Override
                                    public void onResponse(String response) {
                                        super.onResponse(response);
                                        // body is written before the volatile isRequested, so the
                                        // waiting thread that sees the flag also sees this body.
                                        body = response;
                                        isRequested = true;
                                        // Resetting this lets the next intercepted request start
                                        // its own call.
                                        isNoSendMsg  = true;
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        super.onFailure(call, t);
                                        body = "{\"code\": 0,\"msg\": \"连接超时\",\"data\": \"\"}";
                                        isRequested = true;
                                        isNoSendMsg  = true;
                                    }
                                });
                            }
                        }));
                    }

                    // block this loader thread until the native request has answered
                    while (true){
                        if(isRequested)
                            break;
                    }

                    // Whatever JSON a callback left in body becomes the response the page script
                    // receives.
                    return new WebResourceResponse("application/json", "utf-8", new ByteArrayInputStream(body.getBytes()));

                }
                // endsWith is case-sensitive, so a path ending in sendMsgByDoDelete does not match
                // here, and that branch has already returned anyway.
                if (request.getUrl().getPath().endsWith("doDelete")) {
                    isRequested = false;
                    if(isNoSendMsg) {
                        isNoSendMsg = false;
                        // The script returns a two-element array, mobile field then code field,
                        // which Gson parses into params.
                        runOnUiThread(()-> view.evaluateJavascript("function getDeleteNeedInfo(){" +
                                "return[document.getElementsByClassName('mobile-inp')[0].value,document.getElementsByClassName('code-inp')[0].value];" +
                                "};getDeleteNeedInfo();", new ValueCallback<String>(){
                            @Override
                            public void onReceiveValue(String value) {
                                List<String> params = new Gson().fromJson(value, new TypeToken<List<String>>(){}.getType());

                                // onResponse stores the body and releases the wait as the other
                                // branch does; onSuccess additionally records the deletion for the
                                // /Mobile/Index check.
                                NetHelper.getInstance().getTp3Service().doDelete(App.uid, params.get(0), params.get(1),"1").enqueue(new NetCallback(){
                                    @Override
                                    public void onResponse(String response) {
                                        super.onResponse(response);
                                        body = response;
                                        isRequested = true;
                                        isNoSendMsg  = true;
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        super.onSuccess(response);
                                        isDeleteSuccess = true;
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        super.onFailure(call, t);
                                        body = "{\"code\": 0,\"msg\": \"连接超时,请重试\",\"data\": \"\"}";
                                        isRequested = true;
                                        isNoSendMsg  = true;
                                    }
                                });
                            }
                        }));
                    }

                    while (true){
                        if(isRequested)
                            break;
                    }

                    return new WebResourceResponse("application/json", "utf-8", new ByteArrayInputStream(body.getBytes()));
                }
                // The flow ends on a path ending in /Mobile/Index; the request itself still goes
                // to the default handler below.
                if(request.getUrl().getPath().endsWith("/Mobile/Index")){
                    if(isDeleteSuccess){
                        mPresenter.exitLogin();
                    } else {
                        finishActivity();
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    @Override
    public void onExitLogin(String msg) {
        // Runs exitLogin on the UI thread with false as its second argument, whichever thread
        // calls this.
        runOnUiThread(()-> exitLogin(msg, false));
    }

    @Override
    public void onLoadUrl(String url) {
        Map<String, String> extraHeaders = new HashMap<>();
        // Plus signs in the stored token are sent percent-encoded, e.g. a+b becomes
        // openapi_token=a%2Bb.
        extraHeaders.put("cookie","openapi_token=" + SharedPreferencesUtil.getSharePreStr("token").replaceAll("\\+","%2B"));
        mWvContent.loadUrl(url, extraHeaders);
    }
}
