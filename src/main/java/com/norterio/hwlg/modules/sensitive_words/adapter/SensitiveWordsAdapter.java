/*
 * Lists sensitive-word strings, one row per word, using a layout shared with vest comments. Each
 * row shows the word and a delete icon. Clicking the icon reports the word itself to the listener
 * registered on the adapter. Nothing is removed from the list here.
 */
package com.norterio.hwlg.modules.sensitive_words.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.adapter.BaseCommonAdapter;
import com.norterio.hwlg.modules.sensitive_words.holders.SensitiveWordsViewHolder;
import com.norterio.hwlg.modules.sensitive_words.listeners.IOnItemSensitiveWordsClickListener;

public class SensitiveWordsAdapter extends BaseCommonAdapter<String, SensitiveWordsViewHolder> {

    /**
     * May be null; delete clicks are then ignored.
     */
    private IOnItemSensitiveWordsClickListener mListener;

    public SensitiveWordsAdapter(Context context) {
        super(context);
    }

    public void setOnItemSensitiveWordsClickListener(IOnItemSensitiveWordsClickListener listener) {
        mListener = listener;
    }

    @Override
    public SensitiveWordsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SensitiveWordsViewHolder(getItemView(R.layout.item_sensitive_words_or_vest_comment,
                parent));
    }

    @Override
    public void onBindViewHolder(SensitiveWordsViewHolder holder, int position) {
        // The word is captured per bind, so a click reports the text shown in that row rather than
        // a position.
        String content = data.get(position);
        holder.mTvContent.setText(content);
        holder.mIvDelete.setOnClickListener(view -> {
            // Read when the icon is clicked, not when the row is bound, so a listener set after
            // binding still receives clicks.
            IOnItemSensitiveWordsClickListener listener = mListener;
            if (listener != null) {
                listener.onItemDelete(content);
            }
        });
    }
}
