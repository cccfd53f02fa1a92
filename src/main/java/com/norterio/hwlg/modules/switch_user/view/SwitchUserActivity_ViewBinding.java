/*
 * Binds the activity's two view fields from its layout and clears them on unbind. The
 * single-argument constructor uses the window's decor view as the search root. The findRequired
 * helpers throw if an id is missing from the layout.
 */
package com.norterio.hwlg.modules.switch_user.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;

public class SwitchUserActivity_ViewBinding implements Unbinder {
  private SwitchUserActivity target;

  @UiThread
  public SwitchUserActivity_ViewBinding(SwitchUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchUserActivity_ViewBinding(SwitchUserActivity target, View source) {
    this.target = target;

    target.mRvUserInfo = Utils.findRequiredViewAsType(source, R.id.rv_user_info, "field 'mRvUserInfo'", RecyclerView.class);
    target.mTvLogin = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchUserActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvUserInfo = null;
    target.mTvLogin = null;
  }
}
