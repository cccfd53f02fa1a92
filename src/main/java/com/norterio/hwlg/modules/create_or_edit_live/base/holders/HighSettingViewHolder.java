/*
 * Binds one advanced-setting row. The constructor hands the item layout to BaseViewHolder, and
 * initView looks up the title, description and switch views that callers then fill through the
 * public fields.
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseViewHolder;
import com.norterio.hwlg.common.widget.SwitchButton;

/**
 * 直播间高级设置ViewHolder
 */
public class HighSettingViewHolder extends BaseViewHolder {

    public TextView mTvTitle;
    public TextView mTvDesc;
    public SwitchButton mSbStatus;

    public HighSettingViewHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.item_create_live_high_setting, viewGroup);
    }

    @Override
    protected void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_fun_title);
        mTvDesc = view.findViewById(R.id.tv_fun_desc);
        // The three fields stay null until initView has run with the inflated item view.
        mSbStatus = view.findViewById(R.id.sb_fun_switch);
    }
}
