/*
 * Binds the activity's eight view fields to their layout ids and clears them again on unbind. Each
 * lookup is required, so a layout missing one of these ids fails at bind time with an error naming
 * the field. The single-argument constructor searches the window's decor view.
 */
package com.norterio.hwlg.modules.share_setting.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;

public class ShareSettingActivity_ViewBinding implements Unbinder {
  private ShareSettingActivity target;

  public ShareSettingActivity_ViewBinding(ShareSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareSettingActivity_ViewBinding(ShareSettingActivity target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mRivShareImg = Utils.findRequiredViewAsType(source, R.id.iv_share_setting_content_img, "field 'mRivShareImg'", RoundedImageView.class);
    target.mTvShareTitleType = Utils.findRequiredViewAsType(source, R.id.tv_share_title_type, "field 'mTvShareTitleType'", TextView.class);
    target.mEtShareTitle = Utils.findRequiredViewAsType(source, R.id.et_share_title, "field 'mEtShareTitle'", EditText.class);
    target.mEtShareDesc = Utils.findRequiredViewAsType(source, R.id.et_share_desc, "field 'mEtShareDesc'", EditText.class);
    target.mRgShowMainInfo = Utils.findRequiredViewAsType(source, R.id.rg_show_main_info, "field 'mRgShowMainInfo'", RadioGroup.class);
    target.mTvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvEnter = Utils.findRequiredView(source, R.id.tv_enter, "field 'mTvEnter'");
  }

  @Override
  public void unbind() {
    ShareSettingActivity target = this.target;
    // A second unbind is rejected; the target reference is dropped first, so the binding no longer
    // holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity keeps no view references after unbind.
    target.mIvClose = null;
    target.mRivShareImg = null;
    target.mTvShareTitleType = null;
    target.mEtShareTitle = null;
    target.mEtShareDesc = null;
    target.mRgShowMainInfo = null;
    target.mTvCancel = null;
    target.mTvEnter = null;
  }
}
