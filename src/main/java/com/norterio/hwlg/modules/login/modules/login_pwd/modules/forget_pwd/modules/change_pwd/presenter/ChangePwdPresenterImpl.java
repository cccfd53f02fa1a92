/*
 * Validates the new password locally and then sends the change request through the model. Both
 * checks stop before any network call, and success is reported to the view, which then closes the
 * screen.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.change_pwd.presenter;

import android.text.TextUtils;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.change_pwd.model.ChangePwdModelImpl;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.change_pwd.model.IChangePwdModel;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.change_pwd.view.IChangePwdView;
import com.norterio.hwlg.net.callback.NetCallback;

public class ChangePwdPresenterImpl extends BasePresenter<IChangePwdView> {
    private IChangePwdModel mModel;

    public ChangePwdPresenterImpl(IChangePwdView view) {
        super(view);
        mModel = new ChangePwdModelImpl();
    }

    /**
     * The empty check runs first, so pwd is never null at the equals call; a null pwdAgain then
     * counts as a mismatch. Phone and code are passed through from the earlier verification step.
     */
    public void changePwd(String pwd, String pwdAgain, final String phone, final String code) {
        if (TextUtils.isEmpty(pwd)) {
            mView.onError(ErrorLevel.LEVEL_0, "请输入密码");
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            mView.onError(ErrorLevel.LEVEL_0, "两次输入的密码不一致");
            return;
        }
        // Both passwords are sent, although they are already equal at this point.
        mModel.changePwd(phone, code, pwd, pwdAgain).enqueue(
                new NetCallback(mView) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The success notice is shown through the same LEVEL_0 message channel as
                        // the validation errors, just before the view is told to finish.
                        mView.onError(ErrorLevel.LEVEL_0, "密码修改成功");
                        mView.onChangePwdSuccess();
                    }
                });
    }
}
