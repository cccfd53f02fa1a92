/*
 * Data and dialog operations for one kind of vest message K. List, add, update and delete return
 * Retrofit calls that the presenter enqueues, and dealVestList turns the list response text into
 * items. The dialogs report back through OnVestMsgDialogClickListener. updateImg uploads a local
 * file into the given ossDir directory, and sendVestMsg emits whether sending to a room succeeded.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.model;

import android.content.Context;

import com.norterio.hwlg.common.listeners.IOnUploadFileListener;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.listeners.OnVestMsgDialogClickListener;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IBaseVestMsgModel<K> {

    Call<ResponseBody> getVestList(String mRoomId);

    List<K> dealVestList(String vestListJson);

    Call<ResponseBody> addVestMsg(K vestMsgBean);

    void showAddVestMsgDialog(Context context, OnVestMsgDialogClickListener<K> listener);

    void showEditVestMsgDialog(Context context, K vestMsgBean, OnVestMsgDialogClickListener<K> listener);

    Call<ResponseBody> updateVestMsg(K vestMsgBean);

    Call<ResponseBody> deleteVestMsg(K vestMsgBean);

    void updateImg(String imgPath, String ossDir, IOnUploadFileListener onUploadFileListener);

    /**
     * 发送马甲
     */
    Observable<Boolean> sendVestMsg(K bean, String roomId);

}
