/*
 * Row holder for the select list, inflating item_vest_msg_lock_select. It keeps the single text
 * view that VestMsgSelectListAdapter fills with comment content.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseViewHolder;

public class VestMsgSelectListViewHolder extends BaseViewHolder {

    public TextView mTvVestContent;

    public VestMsgSelectListViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.item_vest_msg_lock_select, parent);
    }

    @Override
    protected void initView(View itemView) {
        mTvVestContent = itemView.findViewById(R.id.tv_vest_content);
    }
}
