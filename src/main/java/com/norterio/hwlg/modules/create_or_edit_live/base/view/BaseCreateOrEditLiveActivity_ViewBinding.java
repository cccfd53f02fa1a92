/*
 * Attaches each form field of BaseCreateOrEditLiveActivity to its view by id, and clears those
 * fields again on unbind. The one-argument constructor searches the window's decor view, and the
 * other searches any given root. unbind may succeed only once per instance.
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;

public class BaseCreateOrEditLiveActivity_ViewBinding implements Unbinder {

	/**
	 * Non-null from construction until unbind, which also uses it to detect a second call.
	 */
	private BaseCreateOrEditLiveActivity target;

	public BaseCreateOrEditLiveActivity_ViewBinding(BaseCreateOrEditLiveActivity target) {
		// With no explicit root, lookups search the whole window decor view of the activity.
		this(target, target.getWindow()
		                   .getDecorView());
	}

	public BaseCreateOrEditLiveActivity_ViewBinding(BaseCreateOrEditLiveActivity target, View source) {
		this.target = target;

		// Each lookup is required. ButterKnife's Utils throws if the id is absent or the view is
		// not of the given class, and the quoted field name goes into that error message.
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
		target.mEtRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'mEtRoomName'",
				EditText.class);
		// Fields typed as plain View need no cast, so findRequiredView is enough.
		target.mTvCoverDesc = Utils.findRequiredView(source, R.id.tv_cover_desc, "field 'mTvCoverDesc'");
		target.mRivRoomCover = Utils.findRequiredViewAsType(source, R.id.riv_room_cover, "field 'mRivRoomCover'",
				RoundedImageView.class);
		target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'",
				TextView.class);
		target.mRgResolution = Utils.findRequiredViewAsType(source, R.id.rg_resolution, "field 'mRgResolution'",
				RadioGroup.class);
		target.mRbResolution480 = Utils.findRequiredViewAsType(source, R.id.rb_480, "field 'mRbResolution480'",
				RadioButton.class);
		target.mRbResolution720 = Utils.findRequiredViewAsType(source, R.id.rb_720, "field 'mRbResolution720'",
				RadioButton.class);
		target.mRbResolution1080 = Utils.findRequiredViewAsType(source, R.id.rb_1080, "field 'mRbResolution1080'",
				RadioButton.class);
		target.mRgFps = Utils.findRequiredViewAsType(source, R.id.rg_fps, "field 'mRgFps'", RadioGroup.class);
		target.mRgExposure = Utils.findRequiredViewAsType(source, R.id.rg_exposure, "field 'mRgExposure'",
				RadioGroup.class);
		target.mRgDelay = Utils.findRequiredViewAsType(source, R.id.rg_delay, "field 'mRgDelay'", RadioGroup.class);
		target.mLlHighSetting = Utils.findRequiredView(source, R.id.ll_high_setting, "field 'mLlHighSetting'");
		target.mIvExpand = Utils.findRequiredView(source, R.id.iv_high_setting_expand, "field 'mIvExpand'");
		target.mRvHighSetting = Utils.findRequiredViewAsType(source, R.id.rv_fun_list_high_setting, "field " +
				"'mRvHighSetting'", RecyclerView.class);
		target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
		target.mLlShareSetting = Utils.findRequiredView(source, R.id.ll_share_setting, "field 'mLlShareSetting'");
		target.mLlDataEnlarge = Utils.findRequiredView(source, R.id.ll_data_enlarge, "field 'mLlDataEnlarge'");
	}

	@Override
	public void unbind() {
		// Copied to a local so the fields can still be cleared after this.target is nulled.
		BaseCreateOrEditLiveActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Nulling target before the fields means any later unbind hits the check above and throws.
		this.target = null;

		// Clearing every field leaves the activity holding no references to the bound views.
		target.mTvTitle = null;
		target.mEtRoomName = null;
		target.mTvCoverDesc = null;
		target.mRivRoomCover = null;
		target.mTvStartTime = null;
		target.mRgResolution = null;
		target.mRbResolution480 = null;
		target.mRbResolution720 = null;
		target.mRbResolution1080 = null;
		target.mRgFps = null;
		target.mRgExposure = null;
		target.mRgDelay = null;
		target.mLlHighSetting = null;
		target.mIvExpand = null;
		target.mRvHighSetting = null;
		target.mTvSave = null;
		target.mLlShareSetting = null;
		target.mLlDataEnlarge = null;
	}
}
