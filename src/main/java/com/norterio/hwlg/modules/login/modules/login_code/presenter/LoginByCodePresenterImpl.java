/*
 * Validates input for SMS-code login and sends the requests through LoginByCodeModelImpl. sendCode
 * and loginByCode each check the phone with MatchUtils first and report failures via the inherited
 * view's onError, so no request is made for bad input; successful responses arrive in NetCallback
 * subclasses.
 */
package com.norterio.hwlg.modules.login.modules.login_code.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.utils.MatchUtils;
import com.norterio.hwlg.common.utils.TimerUtil;
import com.norterio.hwlg.common.utils.UserLoginUtils;
import com.norterio.hwlg.modules.login.modules.login_code.model.ILoginByCodeModel;
import com.norterio.hwlg.modules.login.modules.login_code.model.LoginByCodeModelImpl;
import com.norterio.hwlg.net.callback.NetCallback;

public class LoginByCodePresenterImpl extends BasePresenter<IMvpView>{
	private ILoginByCodeModel mModel;

	/**
	 * At most one countdown runs at a time: a new successful send cancels the previous timer
	 * before replacing it.
	 */
	private TimerUtil timerUtil;

	public LoginByCodePresenterImpl(IMvpView mView) {
		super(mView);
		this.mModel = new LoginByCodeModelImpl();
	}

	public void sendCode(final View view, String phone){
		if (MatchUtils.isPhone(phone)){
			mModel.sendSMSCode(phone).enqueue(new NetCallback(mView) {
				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					mView.onError(ErrorLevel.LEVEL_0,"发送成功");
					if (null != timerUtil) timerUtil.cancelTimer();
					// The clicked view must be a TextView or this cast throws; the fragment passes
					// its send-code button.
					timerUtil  = new TimerUtil((TextView)view);
					timerUtil.timersStart();
				}
			});
		}else {
			mView.onError(ErrorLevel.LEVEL_0, "手机号不合法");
		}
	}

	public void loginByCode(String phone,String code){
		if (!MatchUtils.isPhone(phone)){
			mView.onError(ErrorLevel.LEVEL_0,"手机号不合法");
		}else if (TextUtils.isEmpty(code)){
			mView.onError(ErrorLevel.LEVEL_0,"验证码不能为空");
		}else {
			mModel.loginByCode(phone,code).enqueue(new NetCallback(mView){
				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					// The raw response string is handed on unparsed, together with the inherited
					// context.
					UserLoginUtils.enterSwitchUser(context,result);
				}
			});
		}
	}
}
