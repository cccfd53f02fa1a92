/*
 * Runs the registration screen's logic between the view and the model. It checks form input, sends
 * the SMS code and starts a countdown on the button, then registers. After a successful
 * registration it logs in with the same credentials and closes the screen. wxInfo is read from the
 * launching intent beforehand and sent with the registration, and a single timerUtil is reused
 * across repeated code requests.
 */
package com.norterio.hwlg.modules.register.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.utils.MatchUtils;
import com.norterio.hwlg.common.utils.TimerUtil;
import com.norterio.hwlg.common.utils.UserLoginUtils;
import com.norterio.hwlg.modules.register.model.IRegisterModel;
import com.norterio.hwlg.modules.register.model.RegisterModelImpl;
import com.norterio.hwlg.modules.register.view.IRegisterView;
import com.norterio.hwlg.net.callback.NetCallback;

public class RegisterPresenterImpl extends BasePresenter<IRegisterView> {

    /**
     * Sent with every registration; stays null if setWxInfo was never called.
     */
    private String wxInfo;
    private TimerUtil timerUtil;
    private IRegisterModel mModel = new RegisterModelImpl();

    public RegisterPresenterImpl(IRegisterView view) {
        super(view);
    }

    public void setWxInfo(Intent intent) {
        Bundle data = intent.getBundleExtra("data");
        // Requires the intent to carry a "data" bundle; getBundleExtra returns null when it is
        // missing, and this line then throws.
        wxInfo = data.getString("registerInfo");
    }

    public void sendCode(View view, String phone) {
        if (MatchUtils.isPhone(phone)) {
            mModel.sendSMSCode(phone).enqueue(new NetCallback(mView) {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    mView.onError(ErrorLevel.LEVEL_0, "发送成功");
                    // Cancels any running countdown before a new one starts, so a second
                    // successful send never leaves two timers updating the same label.
                    if (timerUtil != null) {
                        timerUtil.cancelTimer();
                    }
                    // The clicked view must be a TextView, or this cast throws.
                    timerUtil = new TimerUtil((TextView) view);
                    timerUtil.timersStart();
                }
            });
        } else {
            mView.onError(ErrorLevel.LEVEL_0, "请输入正确的手机号");
        }
    }

    public void register(String phone, String code, String pwd, String confirmPwd) {
        // Checks run in order and only the first failure is reported; for example, a valid phone
        // with code "12345" reports a wrong code without looking at the passwords.
        if (TextUtils.isEmpty(phone)) {
            mView.onError(ErrorLevel.LEVEL_0, "手机号不能为空");
        } else if (!MatchUtils.isPhone(phone)) {
            mView.onError(ErrorLevel.LEVEL_0, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            mView.onError(ErrorLevel.LEVEL_0, "请输入验证码");
        } else if (code.length() != 6) {
            mView.onError(ErrorLevel.LEVEL_0, "请输入正确的验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            mView.onError(ErrorLevel.LEVEL_0, "请输入密码");
        } else if (TextUtils.isEmpty(confirmPwd)) {
            mView.onError(ErrorLevel.LEVEL_0, "请确认密码");
        } else if (!pwd.equals(confirmPwd)) {
            mView.onError(ErrorLevel.LEVEL_0, "两次输入的密码不一致");
        } else {
            mModel.register(phone, pwd, code, wxInfo).enqueue(new NetCallback(mView) {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    mView.onError(ErrorLevel.LEVEL_0, "注册成功，自动登录中...");
                    // Passes the plain password again; the model hashes it inside loginByPwd.
                    login(phone, pwd);
                }
            });
        }
    }

    /**
     * Runs only after registration succeeds; on success it hands the login response to
     * UserLoginUtils and then finishes the hosting screen, which must be an Activity.
     */
    private void login(String phone, String pwd) {
        mModel.loginByPwd(phone, pwd).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                UserLoginUtils.enterSwitchUser(context, response);
                ((Activity) context).finish();
            }
        });
    }

}
