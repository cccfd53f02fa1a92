/*
 * Password tab of the login screen. It adds a password field, plus a reset link that opens
 * ForgetPwdActivity, to the phone field inherited from LoginFragment, and sends both values to
 * LoginByPwdPresenterImpl.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.login.base.LoginFragment;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.view.ForgetPwdActivity;
import com.norterio.hwlg.modules.login.modules.login_pwd.presenter.LoginByPwdPresenterImpl;

/**
 * 密码登录
 */
public class LoginByPwdFragment extends LoginFragment<LoginByPwdPresenterImpl> {
    @BindView(R.id.et_pwd)
    protected EditText mEtPwd;
    @BindView(R.id.tv_reset_pwd)
    protected View mTvResetPwd;

    @Override
    public int layoutResId() {
        // The presenter is created inside the overridden method that supplies the layout, not in a
        // lifecycle callback.
        mPresenter = new LoginByPwdPresenterImpl(this);
        return R.layout.fragment_login_by_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        super.setListener();
        mTvResetPwd.setOnClickListener(v -> {
            startActivity(new Intent(context, ForgetPwdActivity.class));
        });
    }

    @Override
    public void onInit() {
        mEtPwd.setText(null);
        mEtPhone.setText(null);
    }

    @Override
    public void onLogin() {
        // The raw field text goes to the presenter unchecked, and validation happens there.
        mPresenter.loginWithPwd(mEtPhone.getText().toString(), mEtPwd.getText().toString());
    }
}
