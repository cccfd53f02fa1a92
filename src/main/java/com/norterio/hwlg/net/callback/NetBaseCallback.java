/*
 * A Retrofit callback that reads the raw ResponseBody as a string and routes it to one of two
 * hooks. A non-empty body goes to onResponse(String), while empty, missing or unreadable bodies
 * and transport failures go to onError. The string hook here only checks for the session-expired
 * code and logs the user out; subclasses override it to parse further and override onError to
 * react. Every failure path here reports ErrorLevel.LEVEL_UNKNOWN.
 */
package com.norterio.hwlg.net.callback;

import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 基类网络请求回调类
 */
public class NetBaseCallback implements Callback<ResponseBody> {

    /**
     * result 返回结果
     */
    protected String result;


    /**
     * @param call     返回请求实例
     * @param response 返回的 Response 结果
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // Retrofit leaves body() null for non-2xx responses, so HTTP errors land in the
        // empty-result branch instead of reaching onResponse(String).
        try {
            if (null != response && null != response.body()) {
                // string() consumes the stream, so the text is kept in result for subclasses
                // rather than read again.
                result = response.body().string();
                Logger.e("NetCallback result："+result);

                if (!result.isEmpty()) {

                    onResponse(result);
                } else {

                    onError(ErrorLevel.LEVEL_UNKNOWN,"返回结果为空");
                }
            } else {

                Logger.e("NetCallback result："+"为空");
                result = null;
                onError(ErrorLevel.LEVEL_UNKNOWN,"返回结果为空");
            }

        } catch (IOException e) {
            e.printStackTrace();
            Logger.e("NetCallback IOException："+e.getMessage());
            onError(ErrorLevel.LEVEL_UNKNOWN,"返回结果异常："+e.getMessage());
        }
    }

    /**
     * @param t    返回的失败错误信息
     * @param call 返回请求实例
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Logger.e("NetCallback Throwable："+t.getMessage());
        onError(ErrorLevel.LEVEL_UNKNOWN,"返回结果异常："+t.getMessage());
    }

    /**
     * @param result 返回结果；code 为 90001 时表示登录失效，退出登录
     */
    public void onResponse(String result) {


        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString returns a numeric code as text, so both 90001 and "90001" match below. A
            // body without "code" throws JSONException, which is caught and skips the logout
            // check.
            String code =jsonObject.getString("code");

            if("90001".equals(code)){

                // When there is no current activity, the expired session is ignored here.
                if(BaseActivity.getCurrentActivity() != null){
                    BaseActivity.getCurrentActivity()
                            .exitLogin("登录状态已失效,请重新登录",false);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param errorLevel 错误级别
     * @param message    错误信息
     */
    public void onError(ErrorLevel errorLevel,String message) {

    }
}
