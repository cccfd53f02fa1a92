/*
 * Handles the phone step of password recovery. sendCode validates the number, requests an SMS, and
 * starts a countdown on the tapped view. loginByCode validates the phone and then the code, and
 * verifies them with the server. On success it hands the same phone and code to the view for the
 * change-password step. The single timerUtil field is shared between sendCode and cancelTimer.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.check_phone.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.utils.MatchUtils;
import com.norterio.hwlg.common.utils.TimerUtil;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.check_phone.model.CheckPhoneModelImpl;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.check_phone.model.ICheckPhoneModel;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.check_phone.view.ICheckPhoneView;
import com.norterio.hwlg.net.callback.NetCallback;

public class CheckPhonePresenterImpl extends BasePresenter<ICheckPhoneView> {

    private ICheckPhoneModel mModel;
    /**
     * Holds at most one countdown; each successful send replaces it.
     */
    private TimerUtil timerUtil;

    public CheckPhonePresenterImpl(ICheckPhoneView view) {
        super(view);
        mModel = new CheckPhoneModelImpl();
    }

    /**
     * The phone format is checked before the code, so an invalid number is reported even when the
     * code is also empty.
     */
    public void loginByCode(final String phone, final String code) {
        if (!MatchUtils.isPhone(phone)) {
            mView.onError(ErrorLevel.LEVEL_0, "手机号不合法");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.onError(ErrorLevel.LEVEL_0, "验证码不能为空");
            return;
        }
        mModel.checkPhone(phone, code).enqueue(
                new NetCallback(mView) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        //跳转修改密码界面
                        mView.onLoadChangePwdView(phone, code);
                    }
                }
        );
    }

    /**
     * The view must be a TextView because the countdown casts it. The fragment passes the
     * send-code button here.
     */
    public void sendCode(final View view, String phone) {
        if (MatchUtils.isPhone(phone)) {
            mModel.sendSMSCode(phone).enqueue(new NetCallback(mView) {
                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    mView.onError(ErrorLevel.LEVEL_0, "发送成功");
                    // The old countdown is cancelled before replacing it, so repeated sends never
                    // leave two timers driving the same button.
                    if (timerUtil != null) {
                        timerUtil.cancelTimer();
                    }
                    timerUtil = new TimerUtil((TextView) view);
                    timerUtil.timersStart();
                }
            });
        } else {
            mView.onError(ErrorLevel.LEVEL_0, "手机号不合法");
        }
    }

    /**
     * Stops a running countdown, so it no longer drives the button of a destroyed view.
     */
    public void cancelTimer() {
        if (timerUtil != null) {
            timerUtil.cancelTimer();
        }
    }
}
