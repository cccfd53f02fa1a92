/*
 * Holds one list row's views, the content text and the delete control, looked up by id once when
 * the holder is built so binding a row needs no further lookups.
 */
package com.norterio.hwlg.modules.sensitive_words.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterio.hwlg.R;

public class SensitiveWordsViewHolder extends RecyclerView.ViewHolder {

    public SensitiveWordsViewHolder(View view) {
        super(view);
        mTvContent = view.findViewById(R.id.tv_content);
        mIvDelete = view.findViewById(R.id.iv_delete);
    }

    public TextView mTvContent;
    public View mIvDelete;
}
