/*
 * Butter Knife binding for IndexFragment. It first runs the base binding for the shared header
 * views, then looks up the home tab's thirteen views by ID and assigns them to the fragment's
 * fields. unbind clears them and then delegates to the base unbind. Any ID absent from the
 * inflated layout makes construction throw, so that layout must hold the header views as well as
 * these.
 */
package com.norterio.hwlg.modules.main.modules.index.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.main.fragment.BaseMainFragment_ViewBinding;

/**
 * @Description: 首页
 */
public class IndexFragment_ViewBinding extends BaseMainFragment_ViewBinding {
  /**
   * Kept separate from the base class's private target, so each level checks and clears its own
   * reference.
   */
  private IndexFragment target;

  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    // super runs first, so the header fields are bound before this class adds its own, and a
    // missing header view fails before any home-tab lookup.
    super(target, source);

    this.target = target;

    // findRequiredView returns a plain View for fields typed as View, while findRequiredViewAsType
    // also casts to TextView or RoundedImageView.
    target.mRivAdv = Utils.findRequiredView(source, R.id.riv_adv, "field 'mRivAdv'");
    target.mTvLiveRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_live_room_number, "field 'mTvLiveRoomNumber'", TextView.class);
    target.mLlMyLiveRoom = Utils.findRequiredView(source, R.id.ll_my_live_room, "field 'mLlMyLiveRoom'");
    target.mLlUpgradeLiveRoom = Utils.findRequiredView(source, R.id.ll_upgrade_live_room, "field 'mLlUpgradeLiveRoom'");
    target.mTvMoreLive = Utils.findRequiredView(source, R.id.tv_more_live, "field 'mTvMoreLive'");
    target.mTvCreateLive = Utils.findRequiredView(source, R.id.tv_create_live, "field 'mTvCreateLive'");
    target.mClLivingRoom = Utils.findRequiredView(source, R.id.cl_live_room, "field 'mClLivingRoom'");
    target.mRivLiveRoomCover = Utils.findRequiredViewAsType(source, R.id.riv_live_room_cover, "field 'mRivLiveRoomCover'", RoundedImageView.class);
    target.mTvVisitorNumber = Utils.findRequiredViewAsType(source, R.id.tv_visitor_number, "field 'mTvVisitorNumber'", TextView.class);
    target.mTvLiveRoomName = Utils.findRequiredViewAsType(source, R.id.tv_live_room_name, "field 'mTvLiveRoomName'", TextView.class);
    target.mTvLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_living_time, "field 'mTvLivingTime'", TextView.class);
    target.mTvSensitiveWord = Utils.findRequiredView(source, R.id.tv_sensitive_word, "field 'mTvSensitiveWord'");
    target.mTvVest = Utils.findRequiredView(source, R.id.tv_vest, "field 'mTvVest'");
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // A repeated unbind throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRivAdv = null;
    target.mTvLiveRoomNumber = null;
    target.mLlMyLiveRoom = null;
    target.mLlUpgradeLiveRoom = null;
    target.mTvMoreLive = null;
    target.mTvCreateLive = null;
    target.mClLivingRoom = null;
    target.mRivLiveRoomCover = null;
    target.mTvVisitorNumber = null;
    target.mTvLiveRoomName = null;
    target.mTvLivingTime = null;
    target.mTvSensitiveWord = null;
    target.mTvVest = null;

    // Calling super last clears the header fields and the base class's own target reference.
    super.unbind();
  }
}
