/*
 * Extends the base callback to unpack the common envelope of code, msg or message, and data. Codes
 * "200" and "1" pass the data text to onSuccess; any other code reports ErrorLevel.LEVEL_0 to
 * onError and to the attached view, if one was given. This parsing runs after the base class's
 * logout check.
 */
package com.norterio.hwlg.net.callback;

import com.google.gson.Gson;
import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.common.enums.ErrorLevel;

import org.json.JSONObject;

public class NetCallback extends NetBaseCallback {
    private IMvpView mView;
    public NetCallback() {
    }
    public NetCallback(IMvpView view){
        mView = view;
    }

    @Override
    public void onResponse(String result) {
        super.onResponse(result);
        try {
            JSONObject jsonObject = new JSONObject(result);

            // get followed by String.valueOf accepts a code sent as a number or as a string: 200
            // and "200" both become "200".
            String code = String.valueOf(jsonObject.get("code"));
            String msg = "";
            // The key is looked up in the raw text first; when neither key appears, msg stays
            // empty.
            if (result.contains("\"msg\"")) {
                msg = String.valueOf(jsonObject.get("msg"));
            } else if (result.contains("\"message\"")) {
                msg = String.valueOf(jsonObject.get("message"));
            }

            // A missing "data" throws and is reported as LEVEL_UNKNOWN. A JSON null becomes the
            // text "null", and an object becomes its JSON text, ready for getBean.
            String data = String.valueOf(jsonObject.get("data"));

            if ("200".equals(code) || "1".equals(code)) {

                // Any exception thrown from a subclass's onSuccess is caught below and turned into
                // a LEVEL_UNKNOWN error.
                onSuccess(data);
            } else {

                onError(ErrorLevel.LEVEL_0, msg);
                if (this.mView != null){
                    this.mView.onError(ErrorLevel.LEVEL_0, msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(ErrorLevel.LEVEL_UNKNOWN, "返回结果异常：" + e.getMessage());
        }
    }

    public <V> V getBean(String result, Class<V> valueTypeRef) {

        Gson gson = new Gson();

        return gson.fromJson(result, valueTypeRef);
    }


    public void onSuccess(String result) {

    }
}
