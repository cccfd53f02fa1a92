/*
 * Shows quick reply entries as a list, one row per entry with its text plus edit and delete
 * buttons. Taps on those buttons go to a single optional listener that receives the row's entry.
 * setData stores the entries and then calls updateData, so replacing the list also refreshes the
 * rows.
 */
package com.norterio.hwlg.modules.quick_reply.fragments.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.norterio.hwlg.base.adapter.BaseCommonAdapter;
import com.norterio.hwlg.modules.quick_reply.bean.QuickReplyBean;
import com.norterio.hwlg.modules.quick_reply.fragments.holders.QuickReplyListViewHolder;
import com.norterio.hwlg.modules.quick_reply.fragments.listeners.OnQuickReplyItemClickListener;

import java.util.List;

public class QuickReplyListAdapter extends BaseCommonAdapter<QuickReplyBean,QuickReplyListViewHolder> {
    private OnQuickReplyItemClickListener mListener;
    public QuickReplyListAdapter(Context context) {
        super(context);
    }
    public void setOnQuickReplyItemClickListener(OnQuickReplyItemClickListener listener){
        mListener = listener;
    }

    @Override
    public void setData(List<QuickReplyBean> datas) {
        // updateData runs after the base stores the entries, so every data replacement also
        // refreshes the rows.
        super.setData(datas);
        updateData();
    }

    @Override
    public QuickReplyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuickReplyListViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(QuickReplyListViewHolder holder, int position) {
        QuickReplyBean item = data.get(position);
        holder.mTvContent.setText(item.getContent());
        // The handlers capture this position's entry and are replaced on each bind, so a recycled
        // row never reports its old entry. If no listener is set, taps do nothing.
        holder.mIvEdit.setOnClickListener(view -> {
            if(mListener!=null)mListener.onEdit(item);
        });
        holder.mIvDelete.setOnClickListener(view -> {
            if(mListener!=null)mListener.onDelete(item);
        });
    }
}
