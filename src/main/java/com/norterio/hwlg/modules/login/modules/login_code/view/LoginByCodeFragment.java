/*
 * Code-login tab: adds a code field and a send-code button to LoginFragment, forwarding both
 * clicks to LoginByCodePresenterImpl and colouring the button by whether the phone passes the
 * check.
 */
package com.norterio.hwlg.modules.login.modules.login_code.view;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.login.base.LoginFragment;
import com.norterio.hwlg.modules.login.modules.login_code.presenter.LoginByCodePresenterImpl;

public class LoginByCodeFragment extends LoginFragment<LoginByCodePresenterImpl> {

	@BindView(R.id.et_code)
	protected EditText mEtCode;
	@BindView(R.id.tv_send_code)
	protected TextView mTvSendCode;

	@Override
	public int layoutResId() {
		// A new presenter is made whenever the layout id is asked for.
		mPresenter = new LoginByCodePresenterImpl(this);
		return R.layout.fragment_login_by_code;
	}

	@Override
	public void initData() {

	}

	@Override
	public void setListener() {
		super.setListener();
		mTvSendCode.setOnClickListener(v -> mPresenter
				.sendCode(v, mEtPhone.getText().toString()));
	}

	@Override
	public void onLogin() {
		mPresenter.loginByCode(
				mEtPhone.getText().toString(),
				mEtCode.getText().toString()
		);
	}

	@Override
	public void onUpdateSendCodeStatus(boolean enable) {
		mTvSendCode.setEnabled(enable);
		// Colour follows enable only while the label shows its idle text, so a different label
		// keeps its colour even though setEnabled above still changes.
		if ("获取验证码".equals(mTvSendCode.getText())){
			mTvSendCode.setTextColor((enable) ?
					getResources().getColor(R.color.color_theme):Color.parseColor("#D8D8D8"));
		}
	}

	@Override
	public void onInit() {
		mEtPhone.setText(null);
		mEtCode.setText(null);
	}
}
