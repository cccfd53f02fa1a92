/*
 * Holds the views of one quick reply row. initView looks up the content text and the edit and
 * delete views by id, and the two-argument constructor supplies the default row layout.
 */
package com.norterio.hwlg.modules.quick_reply.fragments.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseViewHolder;

/**
 * 快捷回复列表 viewHolder
 */

public class QuickReplyListViewHolder extends BaseViewHolder {
    public TextView mTvContent;
    public View mIvEdit;
    public View mIvDelete;

    public QuickReplyListViewHolder(Context context, ViewGroup parent) {
        this(context, R.layout.item_quick_reply_list, parent);
    }

    /**
     * Lets a caller pass another layout. It must still contain the three ids that initView looks
     * up, or findViewById returns null and those fields stay null.
     */
    public QuickReplyListViewHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    protected void initView(View view) {
        mTvContent = view.findViewById(R.id.tv_quick_reply_content);
        mIvEdit = view.findViewById(R.id.iv_edit);
        mIvDelete = view.findViewById(R.id.iv_delete);
    }
}
