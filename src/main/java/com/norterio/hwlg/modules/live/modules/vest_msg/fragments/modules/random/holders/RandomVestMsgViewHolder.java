/*
 * Holds the views of one random vest-comment row. The constructors choose the layout,
 * item_vest_msg_random by default, and initView looks up the text view and three icon views by id.
 * It exposes them as public fields for the adapter to fill and wire.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.random.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseViewHolder;

public class RandomVestMsgViewHolder extends BaseViewHolder {

    public TextView mTvContent;
    public View mIvSend;
    public View mIvEdit;
    public View mIvDelete;

    public RandomVestMsgViewHolder(Context context, ViewGroup root) {
        this(context, R.layout.item_vest_msg_random, root);
    }

    /**
     * Any layout passed here must contain tv_vest_content, iv_send, iv_edit and iv_delete, or
     * findViewById leaves that field null.
     */
    public RandomVestMsgViewHolder(Context context, int layoutId, ViewGroup root) {
        super(context, layoutId, root);
    }

    @Override
    protected void initView(View itemView) {
        mTvContent = itemView.findViewById(R.id.tv_vest_content);
        mIvSend = itemView.findViewById(R.id.iv_send);
        mIvEdit = itemView.findViewById(R.id.iv_edit);
        mIvDelete = itemView.findViewById(R.id.iv_delete);
    }
}
