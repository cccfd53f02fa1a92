/*
 * Binds and unbinds LoginFragment's three view fields for ButterKnife: the constructor looks each
 * id up in the given root view and throws if one is missing, and unbind nulls them again.
 */
package com.norterio.hwlg.modules.login.base;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mIvClearPhone = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone'");
        target.mTvLogin = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // unbind may run once per binding; a second call fails here instead of silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhone = null;
        target.mIvClearPhone = null;
        target.mTvLogin = null;
    }
}
