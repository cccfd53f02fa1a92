/*
 * Shared base for the login tab pages: it wires the phone field, its clear button and the login
 * button, and leaves the login request and send-code state to subclasses. Subclasses that override
 * setListener must call it first so these listeners exist. Typing drives the clear button and
 * onUpdateSendCodeStatus, and pressing login reaches onLogin only when the activity's agreement
 * box is ticked.
 */
package com.norterio.hwlg.modules.login.base;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseFragment;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.utils.MatchUtils;

public abstract class LoginFragment<T extends BasePresenter> extends BaseFragment<T> {

    @BindView(R.id.et_phone)
    protected EditText mEtPhone;
    @BindView(R.id.iv_clear_phone)
    protected View mIvClearPhone;
    @BindView(R.id.tv_login)
    protected View mTvLogin;

    private boolean isAgreementChecked = true;

    @Override
    public void setListener() {
        mTvLogin.setVisibility(View.VISIBLE);
        mTvLogin.setOnClickListener(v -> {
            // The activity's box is read when 登录 is pressed, so it holds on both tabs and after recreation.
            CheckBox agreement = requireActivity().findViewById(R.id.cb_check_agreement);
            if (agreement.isChecked()){
                onLogin();
            }else {
                // An unticked box never reaches onLogin; the user gets a level-0 error asking them
                // to read and accept the agreement first.
                onError(ErrorLevel.LEVEL_0,"请仔细阅读示例用户协议与隐私政策后，勾选并同意");
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the button's space, so the field does not shift
                // as text appears or empties.
                mIvClearPhone.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE:View.VISIBLE);
                onUpdateSendCodeStatus(MatchUtils.isPhone(s));
            }
        });
        // Clearing fires afterTextChanged above, which hides this button again and rechecks the
        // now empty phone for the send-code state.
        mIvClearPhone.setOnClickListener(v -> mEtPhone.setText(null));
    }

    public void onUpdateAgreementCheckStatus(boolean checked){
        isAgreementChecked = checked;
    }

    public abstract void onInit();

    public void onUpdateSendCodeStatus(boolean enable){}

    public abstract void onLogin();
}
