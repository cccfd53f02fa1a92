/*
 * Drives the comment list screen. It loads the list from the server into mData, asks for
 * confirmation before a delete, reloads after a delete, and opens the add screen for a result.
 * mData is the same list object the screen's adapter reads, so it is refreshed in place rather
 * than replaced.
 */
package com.norterio.hwlg.modules.vest_comment.presenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnHintDialogClickListener;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.modules.vest_comment.bean.RandomVestCommentBean;
import com.norterio.hwlg.modules.vest_comment.model.IVestCommentModel;
import com.norterio.hwlg.modules.vest_comment.model.VestCommentModelImpl;
import com.norterio.hwlg.modules.vest_comment.modules.add.view.AddVestCommentActivity;
import com.norterio.hwlg.modules.vest_comment.view.IVestCommentView;
import com.norterio.hwlg.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

public class VestCommentPresenterImpl extends BasePresenter<IVestCommentView> {

    /**
     * The activity hands this exact list to its adapter, so it must be changed in place and not
     * reassigned.
     */
    public List<RandomVestCommentBean> mData = new ArrayList<>();
    private IVestCommentModel mModel = new VestCommentModelImpl();


    public VestCommentPresenterImpl(IVestCommentView mvpView) {
        super(mvpView);
    }

    public void getVestCommentList() {
        mModel.getVestCommentList().enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The response is parsed as a JSON array of RandomVestCommentBean.
                List<RandomVestCommentBean> list = new Gson().fromJson(response, new TypeToken<List<RandomVestCommentBean>>() {
                }.getType());
                // Clearing before adding replaces the old rows, so a refresh does not duplicate
                // entries.
                mData.clear();
                mData.addAll(list);
                // An empty result shows the empty view instead of updating the list.
                if (mData.isEmpty()) {
                    mView.onShowIsNullView();
                } else {
                    mView.onUpdateVestCommentData();
                }
            }
        });
    }

    public void showDeleteDialog(Context context, String id) {
        // Only the confirm path, onEnter, sends a delete, and it dismisses the dialog first.
        Dialog dialog = DialogUtils.getHintDialog(context, "提示",
                "确定要删除此马甲?", "取消", "删除", new IOnHintDialogClickListener() {
                    @Override
                    public void onEnter(Dialog dialog) {
                        dialog.dismiss();
                        deleteVestComment(id);
                    }
                });
        if (!dialog.isShowing()) dialog.show();
    }

    private void deleteVestComment(String id) {
        mModel.deleteVestComment(id).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.onError(ErrorLevel.LEVEL_0, "删除成功");
                // The whole list is reloaded after a delete, so the removed row disappears and an
                // empty list shows the empty view.
                getVestCommentList();
            }
        });
    }

    /**
     * 打开添加马甲页面
     */
    public void showAddDialog() {
        // Request code 8194 matches the check in the list activity's onActivityResult, which
        // reloads the list.
        enterActivity(AddVestCommentActivity.class, new Bundle(), 8194);
    }
}
