/*
 * Uploads a file in two asynchronous steps. First it fetches temporary credentials and the
 * endpoint from the mobile service. Then it builds a new OSSClient from them and puts the file
 * under a key with a time prefix. Every outcome of either step goes through one main-looper
 * Handler before it reaches the listener. The put also carries an OSS callback spec with the
 * object's bucket, key, size and type.
 */
package com.norterio.hwlg.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.Urls;
import com.norterio.hwlg.net.callback.NetCallback;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads a local file to OSS with temporary STS credentials from the server. The STS answer
 * also names the OSS endpoint. Listeners are called on the main thread.
 */
public class OSSUtil {

    /**
     * Bound to the main looper when the instance is created; every listener call is posted through
     * it.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface OnOssUploadByFileListener {
        /**
         * @param objectKey the uploaded object's key in Urls.BUCKET_NAME
         * @param localFile the file that was uploaded
         */
        void onSuccess(String objectKey, String localFile);

        void onFailure(String msg);
    }

    /**
     * Uploads localFile as ossDir + time_name. type is not used.
     */
    public void uploadByFile2(int type, String ossDir, String localFile, OnOssUploadByFileListener listener) {
        // No separator is added after ossDir: "img/" with /sdcard/a.jpg gives "img/T_a.jpg", T
        // being the current milliseconds.
        upload(ossDir + objectName(localFile), localFile, listener);
    }

    /**
     * Uploads localFile as ossDir + subDir + "/" + time_name.
     */
    public void uploadByFile2(int type, String ossDir, String subDir, String localFile, OnOssUploadByFileListener listener) {
        // Only subDir gets a separator: "img/", "user1" and a.jpg give "img/user1/T_a.jpg".
        upload(ossDir + subDir + "/" + objectName(localFile), localFile, listener);
    }

    private static String objectName(String localFile) {
        return System.currentTimeMillis() + "_" + new File(localFile).getName();
    }

    private void upload(String objectKey, String localFile, OnOssUploadByFileListener listener) {
        NetHelper.getInstance().getMobileService().getSTS().enqueue(new NetCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                try {
                    // A missing field throws JSONException, which lands in the catch below and
                    // reports the fixed credential-failure message.
                    JSONObject sts = new JSONObject(data);
                    OSSClient client = new OSSClient(App.getContext(), sts.getString("endpoint"),
                            new OSSStsTokenCredentialProvider(sts.getString("AccessKeyId"),
                                    sts.getString("AccessKeySecret"), sts.getString("SecurityToken")));
                    // asyncPutObject does not block the thread that delivers this network
                    // callback.
                    put(client, objectKey, localFile, listener);
                } catch (Exception e) {
                    e.printStackTrace();
                    fail(listener, "获取上传凭证失败");
                }
            }

            @Override
            public void onError(ErrorLevel errorLevel, String errorMsg) {
                super.onError(errorLevel, errorMsg);
                // The network layer's error text goes to the listener as it is.
                fail(listener, errorMsg);
            }
        });
    }

    private void put(OSSClient client, String objectKey, String localFile, OnOssUploadByFileListener listener) {
        PutObjectRequest request = new PutObjectRequest(Urls.BUCKET_NAME, objectKey, localFile);
        // OSS tells the server of the new object before it answers the upload.
        Map<String, String> callback = new HashMap<>();
        callback.put("callbackUrl", Urls.OSS_CALLBACK_URL);
        // OSS fills in the ${…} variables when it calls the callback URL.
        callback.put("callbackBody", "bucket=${bucket}&object=${object}&size=${size}&mimeType=${mimeType}");
        request.setCallbackParam(callback);
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Posting makes the listener run on the main thread, whatever thread OSS calls
                // back on.
                mMainHandler.post(() -> listener.onSuccess(objectKey, localFile));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException ce, ServiceException se) {
                // A client error (network or local file) is preferred; otherwise the service error
                // code and raw message are used; if both are null, the detail is empty.
                String detail = ce != null ? ce.getMessage() : se == null ? "" : se.getErrorCode() + " " + se.getRawMessage();
                fail(listener, "图片上传失败：" + detail);
            }
        });
    }

    private void fail(OnOssUploadByFileListener listener, String msg) {
        mMainHandler.post(() -> listener.onFailure(msg));
    }
}
