/*
 * Caches one item's content text and delete view so binding avoids repeated lookups; either field
 * is null if its id is missing from the item layout.
 */
package com.norterio.hwlg.modules.vest_comment.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterio.hwlg.R;

public class VestCommentViewHolder extends RecyclerView.ViewHolder{
    public TextView mTvContent;
    public View mIvDelete;

    public VestCommentViewHolder(View itemView) {
        super(itemView);
        mTvContent = itemView.findViewById(R.id.tv_content);
        mIvDelete = itemView.findViewById(R.id.iv_delete);
    }
}
