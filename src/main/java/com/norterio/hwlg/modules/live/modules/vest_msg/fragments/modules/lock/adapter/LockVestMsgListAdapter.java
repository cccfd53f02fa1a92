/*
 * Binds LockVestMsgBean rows into LockVestMsgViewHolder rows. Each row shows the bean's photo
 * through Glide, with a fallback image when loading fails, plus the name and the content. The
 * send, edit and delete buttons hand the row's bean to the listener held by the base adapter.
 * Listeners are reassigned on every bind, so a recycled holder always acts on its current row.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.adapter.BaseVestMsgListAdapter;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.bean.LockVestMsgBean;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.holders.LockVestMsgViewHolder;

public class LockVestMsgListAdapter extends
        BaseVestMsgListAdapter<LockVestMsgBean, LockVestMsgViewHolder> {
    public LockVestMsgListAdapter(Context context) {
        super(context);
    }

    @Override
    public LockVestMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LockVestMsgViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(LockVestMsgViewHolder holder, int position) {
        // Final so the click lambdas below capture this row's bean.
        final LockVestMsgBean bean = data.get(position);
        Glide.with(context)
                .load(bean.getPhoto())
                .error(R.mipmap.ic_load_failed_1x1)
                .into(holder.mRivVestImg);
        holder.mTvVestName.setText(bean.getName());
        // Content that is null or empty hides the text view instead of leaving a blank line.
        holder.mTvContent.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        holder.mTvContent.setText(bean.getContent());
        holder.mIvSend.setOnClickListener(view -> {
            // With no listener set, all three buttons do nothing.
            if (mListener != null) {
                // A row without content cannot be sent directly, so the custom message dialog
                // opens instead.
                if (TextUtils.isEmpty(bean.getContent())) {
                    mListener.onShowCustomVestMsgDialog(bean);
                } else {
                    mListener.onSend(bean);
                }
            }
        });
        holder.mIvEdit.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onEdit(bean);
            }
        });
        holder.mIvDelete.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onDelete(bean);
            }
        });
    }
}
