/*
 * Binds random-comment items into rows built by RandomVestMsgViewHolder. Each row shows the
 * comment text, and its send, edit and delete icons pass the bound item to the listener held by
 * the base adapter.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.random.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.adapter.BaseVestMsgListAdapter;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.random.holders.RandomVestMsgViewHolder;
import com.norterio.hwlg.modules.vest_comment.bean.RandomVestCommentBean;

public class RandomVestMsgListAdapter extends BaseVestMsgListAdapter<RandomVestCommentBean, RandomVestMsgViewHolder> {

    public RandomVestMsgListAdapter(Context context) {
        super(context);
    }

    @Override
    public RandomVestMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RandomVestMsgViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(RandomVestMsgViewHolder holder, int position) {
        // The item is read at bind time and captured by the three lambdas, so a click acts on the
        // item this row showed when it was last bound.
        RandomVestCommentBean item = data.get(position);
        holder.mTvContent.setText(item.getContent());

        holder.mIvSend.setOnClickListener(v -> {
            // mListener is checked when the click happens, not at bind time, so rows bound before
            // a listener is set still respond once one is set.
            if (null != mListener) {
                mListener.onSend(item);
            }
        });

        holder.mIvEdit.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onEdit(item);
            }
        });
        holder.mIvDelete.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onDelete(item);
            }
        });
    }
}
