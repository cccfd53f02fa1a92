/*
 * First step of password recovery. The user enters a phone number and an SMS code, and the screen
 * forwards them to the presenter. A text watcher keeps the clear icon visible only while the phone
 * field has text. It also enables the send-code button only for a valid number. The presenter's
 * countdown is cancelled when the view is destroyed. A successful verification is passed to the
 * host ForgetPwdActivity to show the change-password step.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.check_phone.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.utils.MatchUtils;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.fragments.BaseForgetPwdFragment;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.check_phone.presenter.CheckPhonePresenterImpl;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.view.ForgetPwdActivity;
import com.orhanobut.logger.Logger;

public class CheckPhoneFragment extends BaseForgetPwdFragment<CheckPhonePresenterImpl> implements ICheckPhoneView {
    @BindView(R.id.et_phone)
    protected EditText mEtPhone;
    @BindView(R.id.iv_clear_phone)
    protected View mIvClearPhone;
    @BindView(R.id.et_code)
    protected EditText mEtCode;
    @BindView(R.id.tv_send_code)
    protected TextView mTvSendCode;

    @Override
    public int layoutResId() {
        Logger.e("layoutResId");
        // The presenter is created here, so mPresenter is null until the layout id has been
        // requested.
        mPresenter = new CheckPhonePresenterImpl(this);
        return R.layout.fragment_login_by_code;
    }

    @Override
    public void initData() {
        // Both fields are cleared whenever initData runs, so any earlier input is dropped.
        mEtPhone.setText(null);
        mEtCode.setText(null);
    }

    @Override
    public void setListener() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit. For example, an empty field hides the clear icon and
                // disables sending, while a complete valid number shows the icon and enables the
                // button.
                mIvClearPhone.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                onUpdateSendCodeStatus(MatchUtils.isPhone(s));
            }
        });
        mIvClearPhone.setOnClickListener(v -> mEtPhone.setText(null));
        // The clicked view, which is the send-code TextView, is passed on so the presenter can run
        // its countdown text on it.
        mTvSendCode.setOnClickListener(v -> mPresenter.sendCode(v, mEtPhone.getText().toString()));
    }

    private void onUpdateSendCodeStatus(boolean enable) {
        mTvSendCode.setEnabled(enable);
        // The colour changes only while the button shows its idle label. During a countdown the
        // text differs, so only the enabled state is updated.
        if ("获取验证码".equals(mTvSendCode.getText())) {
            mTvSendCode.setTextColor(enable ? getResources().getColor(R.color.color_theme) : Color.parseColor("#D8D8D8"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown once the view is gone, so the timer no longer updates the released
        // button.
        mPresenter.cancelTimer();
    }

    @Override
    public void login() {
        // Validation happens in the presenter, so raw field text is passed even when empty.
        mPresenter.loginByCode(mEtPhone.getText().toString(), mEtCode.getText().toString());
    }

    /**
     * The cast requires this fragment to be hosted by ForgetPwdActivity; any other context throws
     * ClassCastException.
     */
    @Override
    public void onLoadChangePwdView(String phone, String code) {
        ((ForgetPwdActivity) context).onLoadChangePwdView(phone, code);
    }
}
