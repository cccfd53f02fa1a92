/*
 * Connects RegisterActivity's annotated view fields to views in the activity's layout and later
 * clears them. Construction looks up every field once by resource id, and unbind sets them all
 * back to null. Binding must happen after the layout is set, or the required lookups fail. unbind
 * may be called only once per binding.
 */
package com.norterio.hwlg.modules.register.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root to search, so it works on the whole inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so layout
    // changes surface here at bind time.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mIvClearPhone = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone'");
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'mEtPwdAgain'", EditText.class);
    target.mTvRegister = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister'");
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the activity.
    this.target = null;

    target.mEtPhone = null;
    target.mIvClearPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mEtPwd = null;
    target.mEtPwdAgain = null;
    target.mTvRegister = null;
  }
}
