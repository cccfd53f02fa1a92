/*
 * Looks up the four views of CheckPhoneFragment by id when bound and clears every reference on
 * unbind.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.check_phone.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;

public class CheckPhoneFragment_ViewBinding implements Unbinder {
  private CheckPhoneFragment target;

  public CheckPhoneFragment_ViewBinding(CheckPhoneFragment target, View source) {
    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The clear icon is bound as a plain View with no type check, since only visibility and clicks
    // are used on it.
    target.mIvClearPhone = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone'");
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckPhoneFragment target = this.target;
    // A second unbind throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mIvClearPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
  }
}
