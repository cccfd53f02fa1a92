/*
 * Butter Knife binding that finds the list screen's list and add button in its layout and nulls
 * them on unbind.
 */
package com.norterio.hwlg.modules.vest_comment.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.widget.RefreshListView;

public class VestCommentActivity_ViewBinding implements Unbinder {
  private VestCommentActivity target;

  public VestCommentActivity_ViewBinding(VestCommentActivity target) {
    // Without a source view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VestCommentActivity_ViewBinding(VestCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a RefreshListView.
    target.mRlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'mRlvList'", RefreshListView.class);
    target.mTvAdd = Utils.findRequiredView(source, R.id.tv_add_vest_comment, "field 'mTvAdd'");
  }

  @Override
  public void unbind() {
    VestCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvList = null;
    target.mTvAdd = null;
  }
}
