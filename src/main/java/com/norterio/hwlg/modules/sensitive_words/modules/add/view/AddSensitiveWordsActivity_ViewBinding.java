/*
 * Binds AddSensitiveWordsActivity's two view fields to views found by id in a source view, and
 * clears them again on unbind. Each lookup is required, so a layout missing either id fails at
 * bind time rather than later.
 */
package com.norterio.hwlg.modules.sensitive_words.modules.add.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.widget.EditTextWithNumView;

public class AddSensitiveWordsActivity_ViewBinding implements Unbinder {
  private AddSensitiveWordsActivity target;

  public AddSensitiveWordsActivity_ViewBinding(AddSensitiveWordsActivity target) {
    // With no explicit source, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddSensitiveWordsActivity_ViewBinding(AddSensitiveWordsActivity target, View source) {
    this.target = target;

    target.mEtwnvInput = Utils.findRequiredViewAsType(source, R.id.etwnv_input, "field 'mEtwnvInput'", EditTextWithNumView.class);
    target.mTvAdd = Utils.findRequiredView(source, R.id.tv_add_vest_comment, "field 'mTvAdd'");
  }

  @Override
  public void unbind() {
    AddSensitiveWordsActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of repeating
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtwnvInput = null;
    target.mTvAdd = null;
  }
}
