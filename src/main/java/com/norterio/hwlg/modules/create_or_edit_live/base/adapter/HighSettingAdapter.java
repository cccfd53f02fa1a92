/*
 * Shows a list of HighSettingBean rows, each with a title, a description and an on/off switch, and
 * reports switch changes back to the caller. When a switch is flipped, the row's bean is updated
 * in place and then the listener set through setOnItemHighSettingClickListener, if one is set,
 * receives the setting key and the new state.
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.norterio.hwlg.base.adapter.BaseCommonAdapter;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.HighSettingBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.holders.HighSettingViewHolder;
import com.norterio.hwlg.modules.create_or_edit_live.base.listeners.IOnItemHighSettingClickListener;

public class HighSettingAdapter extends BaseCommonAdapter<HighSettingBean, HighSettingViewHolder> {

    private IOnItemHighSettingClickListener mListener;

    public HighSettingAdapter(Context context) {
        super(context);
    }

    public void setOnItemHighSettingClickListener(IOnItemHighSettingClickListener listener) {
        mListener = listener;
    }

    @Override
    public HighSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HighSettingViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(HighSettingViewHolder holder, int position) {
        // 绑定数据
        HighSettingBean bean = data.get(position);
        holder.mTvTitle.setText(bean.getSettingTitle());
        holder.mTvDesc.setText(bean.getSettingDesc());
        holder.mSbStatus.setChecked(bean.isOpen());
        // The bean is written before the listener runs, so a later rebind of this row shows the
        // changed state. The listener is optional and stays null until a caller sets it.
        holder.mSbStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bean.setOpen(isChecked);
            if (mListener != null) {
                mListener.onToggle(bean.getSettingKey(), bean.isOpen());
            }
        });
    }

}
