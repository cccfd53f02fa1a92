/*
 * Row holder for the lock list, inflating item_vest_msg_lock. It reuses the parent holder's views
 * and adds the vest image and name that LockVestMsgListAdapter fills.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.random.holders.RandomVestMsgViewHolder;

public class LockVestMsgViewHolder extends RandomVestMsgViewHolder {

    public RoundedImageView mRivVestImg;
    public TextView mTvVestName;

    public LockVestMsgViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.item_vest_msg_lock, parent);
    }

    @Override
    protected void initView(View itemView) {
        // The parent's views are looked up first, and the adapter uses them alongside the two
        // added here.
        super.initView(itemView);
        mRivVestImg = itemView.findViewById(R.id.riv_vest_img);
        mTvVestName = itemView.findViewById(R.id.tv_vest_name);
    }
}
