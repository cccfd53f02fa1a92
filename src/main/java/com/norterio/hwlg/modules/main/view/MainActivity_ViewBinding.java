/*
 * Wires MainActivity's annotated view fields. The constructor looks up each id under a root view
 * and stores the result on the activity, and unbind sets those fields back to null.
 */
package com.norterio.hwlg.modules.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The required lookups throw if a view is missing or has the wrong type, and the quoted field
    // name appears in that error.
    target.mRgMainTab = Utils.findRequiredViewAsType(source, R.id.rg_main_tab, "field 'mRgMainTab'", RadioGroup.class);
    target.mIvCreateLive = Utils.findRequiredViewAsType(source, R.id.iv_create_live, "field 'mIvCreateLive'", ImageView.class);
    target.mTvCreateLive = Utils.findRequiredViewAsType(source, R.id.tv_create_live, "field 'mTvCreateLive'", TextView.class);
    target.mLlCreateLive = Utils.findRequiredView(source, R.id.ll_create_live, "field 'mLlCreateLive'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails at once because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgMainTab = null;
    target.mIvCreateLive = null;
    target.mTvCreateLive = null;
    target.mLlCreateLive = null;
  }
}
