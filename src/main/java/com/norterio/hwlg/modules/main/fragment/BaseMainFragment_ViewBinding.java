/*
 * Butter Knife binding for BaseMainFragment. The constructor looks up each header view by ID and
 * assigns it to the fragment's fields, and unbind clears them again. The findRequired lookups
 * throw when an ID is absent, so every layout given to a subclass must contain all five header
 * views.
 */
package com.norterio.hwlg.modules.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;

public class BaseMainFragment_ViewBinding implements Unbinder {
  private BaseMainFragment target;

  /**
   * Lookups happen once, here, against the source view passed in, which must be the inflated
   * fragment layout.
   */
  public BaseMainFragment_ViewBinding(BaseMainFragment target, View source) {
    this.target = target;

    target.mRivUserHeaderImg = Utils.findRequiredViewAsType(source, R.id.riv_user_img, "field 'mRivUserHeaderImg'", RoundedImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserUid = Utils.findRequiredViewAsType(source, R.id.tv_user_uid, "field 'mTvUserUid'", TextView.class);
    target.mIvMessage = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage'");
    target.mIvShare = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
  }

  @Override
  public void unbind() {
    BaseMainFragment target = this.target;
    // unbind may run only once per binding; a second call throws here because the target was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRivUserHeaderImg = null;
    target.mTvUserName = null;
    target.mTvUserUid = null;
    target.mIvMessage = null;
    target.mIvShare = null;
  }
}
