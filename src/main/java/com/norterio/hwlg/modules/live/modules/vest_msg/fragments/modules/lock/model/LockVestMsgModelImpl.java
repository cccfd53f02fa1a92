/*
 * Implements the vest-message model for fixed (lock) vests. Listing, adding, editing and deleting
 * each return a Retrofit Call on the live-room service with App.uid, and the caller runs it. The
 * two dialog methods delegate to DialogUtils, passing null for add and the bean for edit. Sending
 * builds a SendVestMsgBean from the bean's own name, photo and unionid and pushes its JSON through
 * the websocket manager. Image upload takes two steps: the file goes to OSS, then the returned key
 * is exchanged for an image URL by a second request, and only that second step reports success to
 * the caller.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnUploadFileListener;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.common.utils.OSSUtil;
import com.norterio.hwlg.modules.live.modules.vest_msg.bean.MsgContent;
import com.norterio.hwlg.modules.live.modules.vest_msg.bean.MsgItemContent;
import com.norterio.hwlg.modules.live.modules.vest_msg.bean.SendVestMsgBean;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.listeners.OnVestMsgDialogClickListener;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.model.IBaseVestMsgModel;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.bean.LockVestMsgBean;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.callback.NetBaseCallback;
import com.norterio.hwlg.net.ws.WsLiveManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class LockVestMsgModelImpl implements IBaseVestMsgModel<LockVestMsgBean> {

    /**
     * Created once per model instance in the constructor and used by every upload this model
     * starts.
     */
    private OSSUtil oss;

    public LockVestMsgModelImpl() {
        if (oss == null) {
            oss = new OSSUtil();
        }
    }

    @Override
    public Call<ResponseBody> getVestList(String liveId) {
        return NetHelper.getInstance().getLiveRoomService().getLockVestList(App.uid, liveId);
    }

    @Override
    public Call<ResponseBody> addVestMsg(LockVestMsgBean vestMsgBean) {
        // Passing null as the id is what separates adding from updateVestMsg below, which sends
        // the bean's id to the same endpoint.
        return NetHelper.getInstance().getLiveRoomService().addOrEditLockVest(App.uid, null, vestMsgBean.getName(), vestMsgBean.getPhoto(), vestMsgBean.getContent());
    }

    @Override
    public Call<ResponseBody> updateVestMsg(LockVestMsgBean vestMsgBean) {
        return NetHelper.getInstance().getLiveRoomService().addOrEditLockVest(App.uid, vestMsgBean.getId(), vestMsgBean.getName(), vestMsgBean.getPhoto(), vestMsgBean.getContent());
    }

    @Override
    public Call<ResponseBody> deleteVestMsg(LockVestMsgBean vestMsgBean) {
        return NetHelper.getInstance().getLiveRoomService().deleteLockVest(App.uid, vestMsgBean.getId());
    }

    @Override
    public void showAddVestMsgDialog(Context context, OnVestMsgDialogClickListener<LockVestMsgBean> listener) {
        DialogUtils.showAddOrEditLockVestMsgDialog(context, null, listener);
    }

    @Override
    public void showEditVestMsgDialog(Context context, LockVestMsgBean vestMsgBean, OnVestMsgDialogClickListener<LockVestMsgBean> listener) {
        DialogUtils.showAddOrEditLockVestMsgDialog(context, vestMsgBean, listener);
    }

    @Override
    public Observable<Boolean> sendVestMsg(LockVestMsgBean po, String liveId) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // The first MsgItemContent argument is fixed to false here, whereas the random model
            // fills it from the item's isImg().
            SendVestMsgBean bean = new SendVestMsgBean(liveId, po.getName(), po.getPhoto(), po.getUnionid(), new MsgContent(new MsgItemContent(false, po.getContent())));
            WsLiveManager.getWsManger().sendMsg(new Gson().toJson(bean));
            // Emits true once sendMsg returns, without waiting for any reply. subscribeOn(io) runs
            // the JSON building and the send off the main thread, and observeOn delivers the value
            // on the main thread.
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public List<LockVestMsgBean> dealVestList(String s) {
        // Expects s to be a JSON array of lock vest objects; the anonymous TypeToken keeps the
        // List element type so Gson builds LockVestMsgBean items rather than maps.
        return new Gson().fromJson(s, new TypeToken<List<LockVestMsgBean>>() {
        }.getType());
    }

    @Override
    public void updateImg(String imgPath, String ossDir, IOnUploadFileListener listener) {
        // Only the key from onSuccess is used and value is ignored, so the caller's listener hears
        // nothing until getImgUrl's request finishes.
        oss.uploadByFile2(0, ossDir, imgPath, new OSSUtil.OnOssUploadByFileListener() {
            @Override
            public void onSuccess(String key, String value) {
                // resolve the uploaded object's key to its public image url
                getImgUrl(key, listener);
            }

            @Override
            public void onFailure(String message) {
                // Upload failures are reported only when a listener was given.
                if (listener != null)
                    listener.onFail(message);
            }
        });
    }

    /**
     * Asks the server for the URL of an uploaded OSS key. A body whose "code" field is the string
     * "200" passes data.img_url to onSuccess. Any other code, for example "500", passes the body's
     * "msg" field to onFail. A network error passes errorMsg to onFail.
     */
    private void getImgUrl(String key, IOnUploadFileListener listener) {
        NetHelper.getInstance().getLiveRoomService().getUrl(key).enqueue(new NetBaseCallback() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("code").equals("200")) {
                        listener.onSuccess(object.getJSONObject("data").getString("img_url"));
                    } else {
                        listener.onFail(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or lacks one of these fields, is only logged, and
                    // neither listener callback runs.
                    e.printStackTrace();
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
