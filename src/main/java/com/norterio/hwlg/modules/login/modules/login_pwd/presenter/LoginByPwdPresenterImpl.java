/*
 * Checks a phone number and password locally, then sends them through the model. On success it
 * passes the server result to UserLoginUtils.enterSwitchUser.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.presenter;

import android.text.TextUtils;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.utils.MatchUtils;
import com.norterio.hwlg.common.utils.UserLoginUtils;
import com.norterio.hwlg.modules.login.modules.login_pwd.model.ILoginByPwdModel;
import com.norterio.hwlg.modules.login.modules.login_pwd.model.LoginByPwdModelImpl;
import com.norterio.hwlg.net.callback.NetCallback;

public class LoginByPwdPresenterImpl extends BasePresenter<IMvpView> {
    private ILoginByPwdModel mModel;

    public LoginByPwdPresenterImpl(IMvpView view) {
        super(view);
        mModel = new LoginByPwdModelImpl();
    }

    /**
     * Checks run in order and stop at the first failure with a LEVEL_0 error: empty phone, then a
     * phone that MatchUtils.isPhone rejects, then an empty password. For example, a valid phone
     * with an empty password reaches only the third check, and no request is sent.
     */
    public void loginWithPwd(String phone, String pwd) {
        if (TextUtils.isEmpty(phone)) {
            mView.onError(ErrorLevel.LEVEL_0, "请输入手机号");
            return;
        }
        if (!MatchUtils.isPhone(phone)) {
            mView.onError(ErrorLevel.LEVEL_0, "手机号不合法");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mView.onError(ErrorLevel.LEVEL_0, "密码不能为空");
            return;
        }
        mModel.loginWithPwd(phone, pwd).enqueue(new NetCallback(mView){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UserLoginUtils.enterSwitchUser(context, result);
            }
        });
    }
}
