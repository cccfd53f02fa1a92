/*
 * Shows vest comments in a list through the shared item_sensitive_words_or_vest_comment layout and
 * reports delete taps, by comment id, to an optional listener.
 */
package com.norterio.hwlg.modules.vest_comment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.adapter.BaseCommonAdapter;
import com.norterio.hwlg.modules.vest_comment.bean.RandomVestCommentBean;
import com.norterio.hwlg.modules.vest_comment.holders.VestCommentViewHolder;
import com.norterio.hwlg.modules.vest_comment.listeners.IOnItemVestCommentClickListener;

/**
 * @description 马甲评论适配器
 */
public class VestCommentAdapter extends BaseCommonAdapter<RandomVestCommentBean, VestCommentViewHolder> {
    /**
     * Optional; while it is null, delete taps do nothing.
     */
    private IOnItemVestCommentClickListener mListener;

    public VestCommentAdapter(Context context) {
        super(context);
    }

    public void setOnItemVestCommentClickListener(IOnItemVestCommentClickListener listener) {
        mListener = listener;
    }

    @Override
    public VestCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VestCommentViewHolder(getItemView(R.layout.item_sensitive_words_or_vest_comment, parent));
    }

    @Override
    public void onBindViewHolder(VestCommentViewHolder holder, int position) {
        // The data list is held by BaseCommonAdapter.
        RandomVestCommentBean vestCommentBean = data.get(position);
        holder.mTvContent.setText(vestCommentBean.getContent());
        // The lambda captures the bean bound at this position, and rebinding replaces it, so a tap
        // always reports the id of the item currently shown.
        holder.mIvDelete.setOnClickListener(v -> {
            // mListener is read when the tap happens, so a listener set after binding still
            // receives it.
            if (mListener != null) {
                mListener.onItemDelete(vestCommentBean.getId());
            }
        });
    }
}
