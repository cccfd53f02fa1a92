/*
 * Binds LoginByPwdFragment's password field and reset link on top of the bindings made by
 * LoginFragment_ViewBinding.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.login.base.LoginFragment_ViewBinding;

public class LoginByPwdFragment_ViewBinding extends LoginFragment_ViewBinding {
    private LoginByPwdFragment target;

    @UiThread
    public LoginByPwdFragment_ViewBinding(LoginByPwdFragment target, View source) {
        // The superclass binding runs first, for the fields declared in LoginFragment.
        super(target, source);
        this.target = target;

        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        target.mTvResetPwd = Utils.findRequiredView(source, R.id.tv_reset_pwd, "field 'mTvResetPwd'");
    }

    @Override
    public void unbind() {
        LoginByPwdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPwd = null;
        target.mTvResetPwd = null;

        // This class clears its own fields first, then super.unbind() handles the inherited ones.
        super.unbind();
    }
}
