/*
 * Butter Knife binding that assigns the WebView with id wv_content to the activity's mWvContent,
 * searching the window's decor view when no source view is given. unbind nulls the field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.norterio.hwlg.modules.clear_user_info.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;

public class ClearUserInfoActivity_ViewBinding implements Unbinder {
  private ClearUserInfoActivity target;

  public ClearUserInfoActivity_ViewBinding(ClearUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClearUserInfoActivity_ViewBinding(ClearUserInfoActivity target, View source) {
    this.target = target;

    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    ClearUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvContent = null;
  }
}
