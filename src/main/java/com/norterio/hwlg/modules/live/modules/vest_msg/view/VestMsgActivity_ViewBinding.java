/*
 * Binds the activity's three view fields from its layout and clears them on unbind.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norterio.hwlg.R;

public class VestMsgActivity_ViewBinding implements Unbinder {
  private VestMsgActivity target;

  public VestMsgActivity_ViewBinding(VestMsgActivity target) {
    // Without an explicit root view, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VestMsgActivity_ViewBinding(VestMsgActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or has the wrong type, and the message names
    // the field.
    target.mStlTab = Utils.findRequiredViewAsType(source, R.id.stl_vest_tab, "field 'mStlTab'", SlidingTabLayout.class);
    target.mTvSetting = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting'");
    target.mVpVest = Utils.findRequiredViewAsType(source, R.id.vp_vest, "field 'mVpVest'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VestMsgActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so later unbind calls fail the check
    // above.
    this.target = null;

    target.mStlTab = null;
    target.mTvSetting = null;
    target.mVpVest = null;
  }
}
