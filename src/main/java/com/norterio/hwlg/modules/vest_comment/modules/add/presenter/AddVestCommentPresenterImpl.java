/*
 * Checks the entered text, sends it to the server through the model, and on success sets the
 * screen's result, shows a message and closes the screen. Empty input only closes the screen.
 */
package com.norterio.hwlg.modules.vest_comment.modules.add.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.modules.vest_comment.modules.add.model.AddVestCommentModelImpl;
import com.norterio.hwlg.modules.vest_comment.modules.add.model.IAddVestCommentModel;
import com.norterio.hwlg.modules.vest_comment.modules.add.view.IAddVestCommentView;
import com.norterio.hwlg.net.callback.NetCallback;

public class AddVestCommentPresenterImpl extends BasePresenter<IAddVestCommentView> {
    private IAddVestCommentModel mModel = new AddVestCommentModelImpl();

    public AddVestCommentPresenterImpl(IAddVestCommentView mvpView) {
        super(mvpView);
    }

    public void addVestComment(String content) {
        // TextUtils.isEmpty treats null and "" alike, so blank input closes the screen without a
        // request and without setting a result.
        if (TextUtils.isEmpty(content)) {
            mView.onFinishActivity();
            return;
        }
        mModel.addVestComment(content).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                // The base NetCallback handling runs before the result is set and the screen
                // closes.
                super.onSuccess(response);
                // 8194 tells the list screen that a comment was added
                ((Activity) context).setResult(8194);
                // The success text goes out through the view's onError channel at level LEVEL_0.
                mView.onError(ErrorLevel.LEVEL_0, "添加成功");
                mView.onFinishActivity();
            }
        });
    }
}
