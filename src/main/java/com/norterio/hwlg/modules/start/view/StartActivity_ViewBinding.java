/*
 * Binds the start screen's six views into StartActivity's fields and clears them again on unbind.
 * The one-argument constructor searches from the window's decor view.
 */
package com.norterio.hwlg.modules.start.view;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    // Each lookup fails with the named field in its message if the id is absent from the layout;
    // the checkbox lookup also checks that the view is a CheckBox.
    target.mLlLoginWechat = Utils.findRequiredView(source, R.id.ll_login_wechat, "field 'mLlLoginWechat'");
    target.mLlLoginPhone = Utils.findRequiredView(source, R.id.ll_login_phone, "field 'mLlLoginPhone'");
    target.mTvScanLiving = Utils.findRequiredView(source, R.id.tv_scan_living, "field 'mTvScanLiving'");
    target.mTvAgreementServer = Utils.findRequiredView(source, R.id.tv_agreement_server, "field 'mTvAgreementServer'");
    target.mTvAgreementPrivacy = Utils.findRequiredView(source, R.id.tv_agreement_privacy, "field 'mTvAgreementPrivacy'");
    target.mCbCheckAgreement = Utils.findRequiredViewAsType(source, R.id.cb_check_agreement, "field 'mCbCheckAgreement'", CheckBox.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind call hits the
    // IllegalStateException above.
    this.target = null;

    target.mLlLoginWechat = null;
    target.mLlLoginPhone = null;
    target.mTvScanLiving = null;
    target.mTvAgreementServer = null;
    target.mTvAgreementPrivacy = null;
    target.mCbCheckAgreement = null;
  }
}
