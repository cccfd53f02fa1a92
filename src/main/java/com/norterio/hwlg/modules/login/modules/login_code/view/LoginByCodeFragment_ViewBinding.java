/*
 * Extends the LoginFragment binding with the code field and send-code button: construction binds
 * the base fields first, then these two; unbind clears its own two and then the base ones.
 */
package com.norterio.hwlg.modules.login.modules.login_code.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.login.base.LoginFragment_ViewBinding;

public class LoginByCodeFragment_ViewBinding extends LoginFragment_ViewBinding {
    /**
     * Held separately from the base class's private target so each level can null its own
     * reference.
     */
    private LoginByCodeFragment target;

    public LoginByCodeFragment_ViewBinding(LoginByCodeFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginByCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtCode = null;
        target.mTvSendCode = null;

        super.unbind();
    }
}
