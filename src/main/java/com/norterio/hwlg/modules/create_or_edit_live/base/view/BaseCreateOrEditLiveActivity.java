/*
 * Drives the form for creating or editing a live room: it binds the form views, forwards each user
 * action to a BaseCreateOrEditLivePresenterImpl, and takes room data, start time, stored config
 * and the high-setting list back through the IBaseCreateOrEditLiveView callbacks. Startup runs
 * through initData, which prepares the high-setting list, requests room info from the launching
 * Intent and asks for the low-delay flow state. When onUpdateDelay arrives, the stored config is
 * loaded into the four radio groups. The presenter's enableNoDelayFlow flag is read by checkDelay
 * to reject a low-delay choice. The share-setting and data-enlarge screens return their beans
 * through onActivityResult.
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.layout_manager.BaseLinearLayoutManager;
import com.norterio.hwlg.common.utils.CommentActivityUtils;
import com.norterio.hwlg.common.utils.RecyclerViewUtil;
import com.norterio.hwlg.modules.create_or_edit_live.base.adapter.HighSettingAdapter;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.HighSettingBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.ShareSettingConfigBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.presenter.BaseCreateOrEditLivePresenterImpl;
import com.norterio.hwlg.modules.data_enlarge.bean.DataEnlargedInfoBean;

import java.util.List;

/**
 * Subclasses inherit all of the form handling, and the presenter type is fixed to
 * BaseCreateOrEditLivePresenterImpl, which onCreate builds with this activity as its view.
 */
public abstract class BaseCreateOrEditLiveActivity extends BaseActivity<BaseCreateOrEditLivePresenterImpl> implements
		IBaseCreateOrEditLiveView {

	//region view控件
	@BindView (R.id.title)
	protected TextView           mTvTitle;
	@BindView (R.id.et_room_name)
	protected EditText           mEtRoomName;
	/**
	 * Placeholder shown until a cover arrives; onUpdateRoomCover hides it and reveals
	 * mRivRoomCover, and tapping either view starts picture selection.
	 */
	@BindView (R.id.tv_cover_desc)
	protected View               mTvCoverDesc;
	@BindView (R.id.riv_room_cover)
	protected RoundedImageView   mRivRoomCover;
	@BindView (R.id.tv_start_time)
	protected TextView           mTvStartTime;
	@BindView (R.id.rg_resolution)
	protected RadioGroup         mRgResolution;
	@BindView (R.id.rb_480)
	protected RadioButton        mRbResolution480;
	@BindView (R.id.rb_720)
	protected RadioButton        mRbResolution720;
	@BindView (R.id.rb_1080)
	protected RadioButton        mRbResolution1080;
	@BindView (R.id.rg_fps)
	protected RadioGroup         mRgFps;
	@BindView (R.id.rg_exposure)
	protected RadioGroup         mRgExposure;
	@BindView (R.id.rg_delay)
	protected RadioGroup         mRgDelay;
	@BindView (R.id.ll_high_setting)
	protected View               mLlHighSetting;
	@BindView (R.id.iv_high_setting_expand)
	protected View               mIvExpand;
	@BindView (R.id.rv_fun_list_high_setting)
	protected RecyclerView       mRvHighSetting;
	@BindView (R.id.tv_save)
	protected TextView           mTvSave;
	@BindView (R.id.ll_share_setting)
	protected View mLlShareSetting;
	@BindView (R.id.ll_data_enlarge)
	protected View mLlDataEnlarge;
	//endregion
	private HighSettingAdapter mHighSettingAdapter;


	@SuppressWarnings ("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresenter = new BaseCreateOrEditLivePresenterImpl(this);
		setContentView(R.layout.activity_create_or_edit_live);
	}

	@Override
	protected void onActivityResult(int requestCode,
			int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each result is used only when the request code and the result code are the same number
		// (4098 here, 4099 below), and the returned bean is passed to the presenter unchanged.
		if (resultCode == 4098 && requestCode == 4098) {
			ShareSettingConfigBean shareSettingConfig = (ShareSettingConfigBean) data.getSerializableExtra("shareSettingConfig");
			mPresenter.updateShareSettingConfig(shareSettingConfig);
		}
		if (resultCode == 4099 && requestCode == 4099) {
			DataEnlargedInfoBean infoBean = (DataEnlargedInfoBean) data.getSerializableExtra("dataEnlargeConfig");
			mPresenter.updateDataEnlargeConfig(infoBean);
		}
	}

	@Override
	public void initData() {
		// setListener registers a click listener on mHighSettingAdapter, so it needs initData to
		// have created the adapter first.
		mRvHighSetting.setLayoutManager(new BaseLinearLayoutManager(context, RecyclerView.VERTICAL, false));
		mHighSettingAdapter = new HighSettingAdapter(this);
		RecyclerViewUtil.setShowAllData(mRvHighSetting);
		mRvHighSetting.setAdapter(mHighSettingAdapter);
		mPresenter.getRoomInfo(getIntent());
		// The local config loads once the low-delay flow is known (onUpdateDelay), so a saved low
		// delay is checked against the real flow.
		mPresenter.getNoDelayFlow();
	}

	@Override
	public void onUpdateStartTime(String startTime) {
		mTvStartTime.setText(startTime);
	}

	@Override
	public void onLoadLocalLiveConfig(int resolution, int fps, int exposure, int delay) {
		// The arguments are radio-button view ids, as RadioGroup.check expects. Once the delay
		// listener is set, checking the delay group fires it, so a stored low delay is checked
		// again by checkDelay.
		mRgResolution.check(resolution);
		mRgFps.check(fps);
		mRgExposure.check(exposure);
		mRgDelay.check(delay);
	}

	@Override
	public void onUpdateDelay() {
		mPresenter.initLocalLiveConfig();
	}

	@Override
	public void setListener() {
		super.setListener();

		mHighSettingAdapter.setOnItemHighSettingClickListener((settingKey, isOpen) -> mPresenter.updateHighSetting(settingKey,
				isOpen));

		// Each resolution button swaps its own label between a checked string and an unchecked
		// string whenever its state flips.
		mRbResolution480.setOnCheckedChangeListener((buttonView, isChecked) -> buttonView.setText(getText(isChecked ? R.string.live_config_resolution_480_checked : R.string.live_config_resolution_480_uncheck)));
		mRbResolution720.setOnCheckedChangeListener((buttonView, isChecked) -> buttonView.setText(getText(isChecked ? R.string.live_config_resolution_720_checked : R.string.live_config_resolution_720_uncheck)));
		mRbResolution1080.setOnCheckedChangeListener((buttonView, isChecked) -> buttonView.setText(getText(isChecked ? R.string.live_config_resolution_1080_checked : R.string.live_config_resolution_1080_uncheck)));
		// Any change to the delay choice is validated at once against the low-delay flow flag.
		mRgDelay.setOnCheckedChangeListener((group, checkedId) -> checkDelay());

		mLlHighSetting.setOnClickListener(v -> startExpandAmin(mIvExpand, mRvHighSetting));
		mTvStartTime.setOnClickListener(v -> mPresenter.showSelectTimeDialog());
		mRivRoomCover.setOnClickListener(v -> mPresenter.selectPicture());
		mTvCoverDesc.setOnClickListener(v -> mPresenter.selectPicture());
		// Save reads the current form: the room name, the start-time text and the checked id of
		// each group. RadioGroup reports -1 for a group with nothing checked.
		mTvSave.setOnClickListener(v -> mPresenter.saveLiveInfo(mEtRoomName.getText()
		                                                                   .toString(), mTvStartTime.getText()
		                                                                                            .toString(),
				mRgResolution.getCheckedRadioButtonId(), mRgFps.getCheckedRadioButtonId(), mRgExposure.getCheckedRadioButtonId(), mRgDelay.getCheckedRadioButtonId()));

		// The presenter opens the next screen, then the shared enter transition is applied to this
		// activity.
		mLlShareSetting.setOnClickListener(v -> {
			mPresenter.showShareSettingDialog();
			CommentActivityUtils.setEnterAnim(activity);
		});

		mLlDataEnlarge.setOnClickListener(v -> {
			mPresenter.showDataEnlarge();
			CommentActivityUtils.setEnterAnim(activity);
		});

	}

	/**
	 * 低延迟流量费用检测
	 */
	private void checkDelay() {
		// Example: the flag is false and the user taps rb_delay_lower, so the group goes back to
		// default and a level-1 error is shown. Checking the default fires the listener again, but
		// the test then sees rb_delay_default and stops, so there is no loop.
		if (!mPresenter.enableNoDelayFlow && mRgDelay.getCheckedRadioButtonId() == R.id.rb_delay_lower) {
			mRgDelay.check(R.id.rb_delay_default);
			onError(ErrorLevel.LEVEL_1, "请前往星河控制台购买低延迟流量！");
		}
	}

	@Override
	public void onUpdateRoomCover(String roomCoverUrl) {
		mTvCoverDesc.setVisibility(View.GONE);
		mRivRoomCover.setVisibility(View.VISIBLE);
		Glide.with(context)
		     .load(roomCoverUrl)
		     .error(R.drawable.ic_load_failed)
		     .into(mRivRoomCover);
	}

	@Override
	public void onUpdateRoomName(String roomName) {
		mEtRoomName.setText(roomName);
		// Receiving a room name also switches the title and the save button to their edit-mode
		// text.
		mTvTitle.setText("编辑直播");
		mTvSave.setText("保存");
	}

	@Override
	public void onUpdateHighSetting(List<HighSettingBean> highSettingBeanList) {
		// The list is handed to the adapter before updateData runs.
		mHighSettingAdapter.setData(highSettingBeanList);
		mHighSettingAdapter.updateData();
	}

	private void startExpandAmin(View view, RecyclerView listView) {
		float pivotX = view.getWidth() / 2F;
		float pivotY = view.getHeight() / 2F;
		// The arrow angle follows the list. A visible list rotates the arrow from 180 to 0 on
		// collapse, and a hidden list rotates it from 0 to 180 on expand. The pivot is the arrow's
		// centre, so a 48×48 view turns about (24, 24).
		float fromDegrees = listView.getVisibility() == View.VISIBLE ? 180F : 0F;
		float toDegrees = listView.getVisibility() == View.VISIBLE ? 0F : 180F;
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
		animation.setDuration(300);
		// Without fill-after, the arrow would snap back to its start angle once the 300 ms
		// rotation ends.
		animation.setFillAfter(true);
		view.startAnimation(animation);

		if (listView.getVisibility() == View.VISIBLE) {
			// On collapse the list hides after 200 ms, while the arrow is still turning. On expand
			// the list shows at once.
			mMainHandler.postDelayed(() -> listView.setVisibility(View.GONE), 200);
		} else {
			listView.setVisibility(View.VISIBLE);
		}
	}


}
