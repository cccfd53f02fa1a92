/*
 * Shows the registration form and forwards its input to RegisterPresenterImpl. Typing in the phone
 * field shows or hides the clear icon and enables the send-code button only for a valid number.
 * The send-code and register buttons pass the current field text to the presenter. The presenter
 * is created in onCreate, and initData later hands it the launching intent.
 */
package com.norterio.hwlg.modules.register.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity2;
import com.norterio.hwlg.common.utils.MatchUtils;
import com.norterio.hwlg.modules.register.presenter.RegisterPresenterImpl;

public class RegisterActivity extends BaseActivity2<RegisterPresenterImpl> implements IRegisterView {

    @BindView(R.id.et_phone)
    protected EditText mEtPhone;

    @BindView(R.id.iv_clear_phone)
    protected View mIvClearPhone;

    @BindView(R.id.et_code)
    protected EditText mEtCode;

    @BindView(R.id.tv_send_code)
    protected TextView mTvSendCode;

    @BindView(R.id.et_pwd)
    protected EditText mEtPwd;

    @BindView(R.id.et_pwd_again)
    protected EditText mEtPwdAgain;

    @BindView(R.id.tv_register)
    protected View mTvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the layout is set, so it already exists when the views
        // are wired.
        mPresenter = new RegisterPresenterImpl(this);
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initData() {
        mPresenter.setWxInfo(getIntent());
    }

    @Override
    public void setListener() {
        super.setListener();
        mEtPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // while typing.
                mIvClearPhone.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                // Re-checked on every edit, so removing one digit from a valid number disables the
                // button again.
                onUpdateSendCodeStatus(MatchUtils.isPhone(s));
            }
        });
        // Clearing the text fires afterTextChanged, which hides this icon and disables send-code.
        mIvClearPhone.setOnClickListener(v -> mEtPhone.setText(null));
        mTvSendCode.setOnClickListener(view -> mPresenter.sendCode(view, mEtPhone.getText().toString()));
        mTvRegister.setOnClickListener(view -> mPresenter.register(mEtPhone.getText().toString(),
                mEtCode.getText().toString(), mEtPwd.getText().toString(), mEtPwdAgain.getText().toString()));
    }

    @Override
    public void onUpdateSendCodeStatus(boolean enable) {
        mTvSendCode.setEnabled(enable);
        // Only recolours while the button shows its default prompt; any other label keeps its
        // current colour while the enabled state still changes.
        if ("获取验证码".equals(mTvSendCode.getText())) {
            mTvSendCode.setTextColor(enable ? getResources().getColor(R.color.color_theme) : Color.parseColor("#D8D8D8"));
        }
    }
}
