/*
 * Implements the vest-message model for random comments. Listing, adding, editing and deleting all
 * go through the single vestComments endpoint of the mobile service and are told apart by the
 * action string "get", "add", "edit" or "del". The dialogs delegate to DialogUtils, passing null
 * for add and the bean for edit. Unlike the lock model, sending does not use the item's own
 * identity. It first fetches a random robot profile and sends the comment under that robot's name,
 * photo and unionid.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.random.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnUploadFileListener;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.modules.live.bean.RobotInfoBean;
import com.norterio.hwlg.modules.live.modules.vest_msg.bean.MsgContent;
import com.norterio.hwlg.modules.live.modules.vest_msg.bean.MsgItemContent;
import com.norterio.hwlg.modules.live.modules.vest_msg.bean.SendVestMsgBean;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.listeners.OnVestMsgDialogClickListener;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.model.IBaseVestMsgModel;
import com.norterio.hwlg.modules.vest_comment.bean.RandomVestCommentBean;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.callback.NetCallback;
import com.norterio.hwlg.net.ws.WsLiveManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RandomVestMsgModelImpl implements IBaseVestMsgModel<RandomVestCommentBean> {

    @Override
    public Call<ResponseBody> getVestList(String liveId) {
        // Content and id are null for a read. liveId is not used, so for a given uid the same list
        // comes back in every room.
        return NetHelper.getInstance().getMobileService().vestComments(App.uid, "get", null, null);
    }

    @Override
    public Call<ResponseBody> addVestMsg(RandomVestCommentBean vestMsgBean) {
        // Add sends the content with a null id; edit and delete also send the id, turned to a
        // string with String.valueOf.
        return NetHelper.getInstance().getMobileService().vestComments(App.uid, "add", vestMsgBean.getContent(), null);
    }

    @Override
    public Call<ResponseBody> updateVestMsg(RandomVestCommentBean vestMsgBean) {
        return NetHelper.getInstance().getMobileService().vestComments(App.uid, "edit", vestMsgBean.getContent(), String.valueOf(vestMsgBean.getId()));
    }

    @Override
    public Call<ResponseBody> deleteVestMsg(RandomVestCommentBean vestMsgBean) {
        // Delete sends the content along with the id, just as edit does.
        return NetHelper.getInstance().getMobileService().vestComments(App.uid, "del", vestMsgBean.getContent(), String.valueOf(vestMsgBean.getId()));
    }

    @Override
    public void showAddVestMsgDialog(Context context, OnVestMsgDialogClickListener<RandomVestCommentBean> listener) {
        DialogUtils.showAddOrEditRandomVestMsgDialog(context, null, listener);
    }

    @Override
    public void showEditVestMsgDialog(Context context, RandomVestCommentBean vestMsgBean, OnVestMsgDialogClickListener<RandomVestCommentBean> listener) {
        DialogUtils.showAddOrEditRandomVestMsgDialog(context, vestMsgBean, listener);
    }

    @Override
    public Observable<Boolean> sendVestMsg(RandomVestCommentBean po, String liveId) {
        // Each send fetches a new robot, so sending the same item twice can show it under two
        // different names.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // pick a random robot identity, then send the comment under its name
                NetHelper.getInstance().getMobileService().randomRobotInfo(App.uid).enqueue(new NetCallback() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        RobotInfoBean bean = new Gson().fromJson(s, RobotInfoBean.class);
                        // The image flag comes from the item's isImg(), so one item type carries
                        // both kinds of content.
                        SendVestMsgBean msgBean = new SendVestMsgBean(liveId, bean.getName(), bean.getPhoto(), bean.getUnionid(), new MsgContent(new MsgItemContent(po.isImg(), po.getContent())));
                        WsLiveManager.getWsManger().sendMsg(new Gson().toJson(msgBean));
                        emitter.onNext(true);
                    }

                    @Override
                    public void onError(ErrorLevel errorLevel, String errorMsg) {
                        super.onError(errorLevel, errorMsg);
                        // A failed robot request emits false and nothing is sent over the
                        // websocket.
                        emitter.onNext(false);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public List<RandomVestCommentBean> dealVestList(String s) {
        // Expects s to be a JSON array of comment objects; the TypeToken keeps the element type so
        // Gson builds RandomVestCommentBean items.
        return new Gson().fromJson(s, new TypeToken<List<RandomVestCommentBean>>() {
        }.getType());
    }

    @Override
    public void updateImg(String imgPath, String ossDir, IOnUploadFileListener listener) {

    }
}
