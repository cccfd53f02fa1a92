/*
 * Fills the fragment's three view fields from the inflated view and clears them again on unbind.
 * Each lookup throws if the id is missing or the view has the wrong type. unbind drops its target
 * reference, so a second call fails rather than passing silently.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.widget.MarqueeTextView;
import com.norterio.hwlg.common.widget.RefreshListView;

public class BaseVestMsgFragment_ViewBinding implements Unbinder {
  private BaseVestMsgFragment target;

  public BaseVestMsgFragment_ViewBinding(BaseVestMsgFragment target, View source) {
    this.target = target;

    target.mMtvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mMtvHint'", MarqueeTextView.class);
    target.mRlvVest = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'mRlvVest'", RefreshListView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add_vest, "field 'mTvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseVestMsgFragment target = this.target;
    // A repeated unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeat call is caught by the check above.
    this.target = null;

    target.mMtvHint = null;
    target.mRlvVest = null;
    target.mTvAdd = null;
  }
}
