/*
 * Loads, saves and uploads share settings over the network. Loading wraps the room page request in
 * an Observable that emits one config bean or an error. Saving returns the service call for the
 * caller to enqueue. An image upload runs in two steps: the file goes to OSS first, then the
 * returned OSS URL is sent to the server, and only the server's img_url reaches the listener's
 * onSuccess.
 */
package com.norterio.hwlg.modules.share_setting.model;

import android.text.TextUtils;

import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnUploadFileListener;
import com.norterio.hwlg.common.utils.OSSUtil;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.ShareSettingConfigBean;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.callback.NetBaseCallback;
import com.norterio.hwlg.net.callback.NetCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 分享设置Model接口实现类
 */

public class ShareSettingModelImpl implements IShareSettingModel {

    /**
     * Upload helper used by updateImg, one per model instance.
     */
    private OSSUtil oss;

    public ShareSettingModelImpl() {
        if (oss == null) {
            oss = new OSSUtil();
        }
    }

    @Override
    public Observable<ShareSettingConfigBean> getShareSettingConfig(String roomId) {
        // The subscribe body runs on an io thread but only enqueues the request, so emissions come
        // from the network callback; observeOn then moves them to the main thread for the
        // subscriber.
        return Observable.create(new ObservableOnSubscribe<ShareSettingConfigBean>() {
            @Override
            public void subscribe(ObservableEmitter<ShareSettingConfigBean> emitter) throws Exception {
                // With no room id nothing is requested and a default bean is emitted, so the
                // screen still gets an empty form to fill in.
                if (!TextUtils.isEmpty(roomId)) {
                    NetHelper.getInstance().getLiveRoomService().getPageInfo(App.uid, roomId, false)
                            .enqueue(new NetCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    super.onSuccess(response);
                                    try {
                                        // The bean is built from the room_info object only. If
                                        // parsing fails, the error goes to the subscriber.
                                        JSONObject jsonObject = new JSONObject(response).getJSONObject
                                                ("room_info");
                                        emitter.onNext(new ShareSettingConfigBean(jsonObject));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        emitter.onError(e);
                                    }
                                }

                                @Override
                                public void onError(ErrorLevel level, String errorMsg) {
                                    super.onError(level, errorMsg);
                                    // Only the message survives here; the error level is dropped
                                    // when it becomes a Throwable.
                                    emitter.onError(new Throwable(errorMsg));
                                }
                            });
                } else {
                    emitter.onNext(new ShareSettingConfigBean());
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Call<ResponseBody> updateShareSetting(ShareSettingConfigBean mShareSettingConfigBean) {
        // Not enqueued here: the caller enqueues the call and handles the response.
        return NetHelper.getInstance().getLiveRoomService().updateShareSetting(mShareSettingConfigBean);
    }

    @Override
    public void updateImg(String imgPath, String localPath, IOnUploadFileListener listener) {
        // Argument order goes by the code. The caller passes the picked local file as imgPath and
        // the upload folder as localPath, and they reach uploadByFile2 in the order localPath,
        // imgPath.
        oss.uploadByFile2(0, localPath, imgPath, new OSSUtil.OnOssUploadByFileListener() {
            @Override
            public void onSuccess(String ossUrl, String localPath) {
                // The OSS URL is not handed to the listener directly; it is resolved through the
                // server first.
                getImgUrl(ossUrl, listener);
            }

            @Override
            public void onFailure(String errorMsg) {
                listener.onFail(errorMsg);
            }
        });
    }

    /**
     * Asks the server to turn an uploaded OSS URL into the image URL that the settings store. Each
     * response handled here ends in one call to the listener, either onSuccess or onFail.
     */
    private void getImgUrl(String ossUrl, IOnUploadFileListener listener) {
        NetHelper.getInstance().getLiveRoomService().getUrl(ossUrl).enqueue(new NetBaseCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject json = new JSONObject(response);
                    // Success requires code "200", and the URL is then read from data.img_url. Any
                    // other code passes msg to onFail, and so does a JSON parse failure, through
                    // onError.
                    if (json.getString("code").equals("200")) {
                        listener.onSuccess(json.getJSONObject("data").getString("img_url"));
                    } else {
                        listener.onFail(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Routed through this callback's own onError so that parse failures, including
                    // a missing data object, reach onFail the same way network errors do.
                    onError(ErrorLevel.LEVEL_UNKNOWN, "返回结果异常：" + e.getMessage());
                }
            }

            @Override
            public void onError(ErrorLevel errorLevel, String errorMsg) {
                super.onError(errorLevel, errorMsg);
                listener.onFail(errorMsg);
            }
        });
    }
}
