/*
 * Shows the share-settings form in a dialog-styled activity and forwards each user action to the
 * presenter, which calls back through the view methods to fill the fields. Loading starts from
 * initData with the launching intent. Close and cancel finish without saving, while confirm passes
 * the current title, description and show-anchor choice to the presenter.
 */
package com.norterio.hwlg.modules.share_setting.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseDialogActivity;
import com.norterio.hwlg.modules.share_setting.presenter.ShareSettingPresenterImpl;

public class ShareSettingActivity extends BaseDialogActivity<ShareSettingPresenterImpl> implements
        IShareSettingView {

    @BindView(R.id.iv_close)
    protected View mIvClose;

    @BindView(R.id.iv_share_setting_content_img)
    protected RoundedImageView mRivShareImg;

    @BindView(R.id.tv_share_title_type)
    protected TextView mTvShareTitleType;

    @BindView(R.id.et_share_title)
    protected EditText mEtShareTitle;

    @BindView(R.id.et_share_desc)
    protected EditText mEtShareDesc;

    @BindView(R.id.rg_show_main_info)
    protected RadioGroup mRgShowMainInfo;

    @BindView(R.id.tv_cancel)
    protected View mTvCancel;

    @BindView(R.id.tv_enter)
    protected View mTvEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ShareSettingPresenterImpl(this);
        mRootView = getRootView(R.layout.activity_share_setting);
        setContentView(mRootView);
    }

    @Override
    public void initData() {
        super.initData();

        mPresenter.getShareSettingConfig(getIntent());
    }

    @Override
    public void setListener() {
        super.setListener();
        mIvClose.setOnClickListener(view -> finish());
        mTvCancel.setOnClickListener(view -> finish());
        mRivShareImg.setOnClickListener(view -> mPresenter.selectShareSettingPicture());
        // The label's current text is passed, not the stored type number.
        mTvShareTitleType.setOnClickListener(view -> mPresenter.showShareTitleDialog(mTvShareTitleType.getText().toString()));
        // Show anchor is true only when rb_open is the checked button; any other state, including
        // none checked, counts as off.
        mTvEnter.setOnClickListener(view -> mPresenter.updateShareSettingConfig(mEtShareTitle.getText().toString(),
                mEtShareDesc.getText().toString(), mRgShowMainInfo.getCheckedRadioButtonId() == R.id.rb_open));
    }

    @Override
    public void onLoadShareSettingConfig(String title, String desc, int showMainInfoId) {
        mEtShareTitle.setText(title);
        mEtShareDesc.setText(desc);
        // The id comes from the presenter as either rb_open or rb_close.
        mRgShowMainInfo.check(showMainInfoId);
    }

    @Override
    public void onUpdateShareImg(String shareImgUrl) {
        // If the image cannot be loaded, the load-failed placeholder is shown in its place.
        Glide.with(context).load(shareImgUrl)
                .error(R.mipmap.ic_load_failed_1x1)
                .into(mRivShareImg);
    }

    @Override
    public void onUpdateShareTitleType(String value, int etVisibility, String etHint, int maxLen) {
        mTvShareTitleType.setText(value);
        mEtShareTitle.setVisibility(etVisibility);
        mEtShareTitle.setHint(etHint);
        // Replaces any earlier filters with a single length filter. Switching from a limit of 24
        // to 12 affects only later edits; text already longer than the new limit is not trimmed.
        mEtShareTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
    }

}
