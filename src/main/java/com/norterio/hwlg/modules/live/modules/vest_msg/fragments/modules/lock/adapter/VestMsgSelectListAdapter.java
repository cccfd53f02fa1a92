/*
 * Lists RandomVestCommentBean items as plain text rows. Tapping a row passes that item's content
 * string to the select listener. Either constructor works, and the second one also fills the data
 * at once.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.norterio.hwlg.base.adapter.BaseCommonAdapter;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.holders.VestMsgSelectListViewHolder;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.listeners.OnVestMsgItemSelectListListener;
import com.norterio.hwlg.modules.vest_comment.bean.RandomVestCommentBean;

import java.util.List;

public class VestMsgSelectListAdapter extends BaseCommonAdapter<RandomVestCommentBean,
        VestMsgSelectListViewHolder> {

    /**
     * Null until setOnVestMsgItemSelectListClickListener is called. Until then, row taps are
     * ignored.
     */
    private OnVestMsgItemSelectListListener mListener;

    public VestMsgSelectListAdapter(Context context) {
        super(context);
    }

    /**
     * Same as the one-argument constructor, then hands the list to the base adapter's setData.
     */
    public VestMsgSelectListAdapter(Context context, List<RandomVestCommentBean> list) {
        super(context);
        setData(list);
    }

    @Override
    public VestMsgSelectListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VestMsgSelectListViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(VestMsgSelectListViewHolder holder, int position) {
        final RandomVestCommentBean bean = data.get(position);
        holder.mTvVestContent.setText(bean.getContent());
        // The click listener is reset on each bind, so a recycled holder reports its current bean.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                // Only the content text is reported, not the bean itself.
                mListener.onSelectVestMsg(bean.getContent());
            }
        });
    }

    public void setOnVestMsgItemSelectListClickListener(OnVestMsgItemSelectListListener
                                                                listener) {
        mListener = listener;
    }
}
