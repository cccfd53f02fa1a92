/*
 * Binds and releases the edit screen's quick-reply view on top of the base screen's bindings: each
 * constructor runs the base binding first and then looks up the row, and unbind clears the row
 * before deferring to the base.
 */
package com.norterio.hwlg.modules.create_or_edit_live.modules.edit.view;

import android.view.View;

import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.create_or_edit_live.base.view.BaseCreateOrEditLiveActivity_ViewBinding;

public class EditLiveActivity_ViewBinding extends BaseCreateOrEditLiveActivity_ViewBinding {
  private EditLiveActivity target;

  public EditLiveActivity_ViewBinding(EditLiveActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditLiveActivity_ViewBinding(EditLiveActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's findRequiredView throws if the layout has no ll_quick_reply view.
    target.mLlQuickReply = Utils.findRequiredView(source, R.id.ll_quick_reply, "field 'mLlQuickReply'");
  }

  @Override
  public void unbind() {
    EditLiveActivity target = this.target;
    // Because target is nulled on the first unbind, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlQuickReply = null;

    super.unbind();
  }
}
