/*
 * Butter Knife binding that fills the add screen's two view fields from its layout and clears them
 * again on unbind.
 */
package com.norterio.hwlg.modules.vest_comment.modules.add.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.widget.EditTextWithNumView;

public class AddVestCommentActivity_ViewBinding implements Unbinder {
  private AddVestCommentActivity target;

  public AddVestCommentActivity_ViewBinding(AddVestCommentActivity target) {
    // When no source view is given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddVestCommentActivity_ViewBinding(AddVestCommentActivity target, View source) {
    this.target = target;

    target.mEtwnvInput = Utils.findRequiredViewAsType(source, R.id.etwnv_input, "field 'mEtwnvInput'", EditTextWithNumView.class);
    target.mTvAdd = Utils.findRequiredView(source, R.id.tv_add_vest_comment, "field 'mTvAdd'");
  }

  @Override
  public void unbind() {
    AddVestCommentActivity target = this.target;
    // Because target is nulled after the first unbind, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtwnvInput = null;
    target.mTvAdd = null;
  }
}
