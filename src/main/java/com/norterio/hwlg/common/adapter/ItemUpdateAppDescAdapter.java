/*
 * Lists the lines of an app update description, one TextView row per line, each numbered from 1 in
 * front of its text.
 */
package com.norterio.hwlg.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.adapter.BaseCommonAdapter;

import java.util.List;

/**
 * 升级 App 描述内容 Adapter
 */
public class ItemUpdateAppDescAdapter extends BaseCommonAdapter<String, ItemUpdateAppDescAdapter.ItemUpdateAppDescViewHolder> {

    public ItemUpdateAppDescAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setData(List<String> data) {
        super.setData(data);
        updateData();
    }

    @Override
    public ItemUpdateAppDescViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemUpdateAppDescViewHolder(getItemView(R.layout.item_update_app_desc, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemUpdateAppDescViewHolder holder, int position) {
        // Position 0 holding Fix login shows 1、Fix login. The number is recomputed on every bind,
        // so it follows the row's current position.
        holder.mTvDesc.setText(String.format("%d、%s", position + 1, this.data.get(position)));
    }

    public class ItemUpdateAppDescViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvDesc;

        public ItemUpdateAppDescViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mTvDesc = itemView.findViewById(R.id.tv_app_desc);
        }
    }
}
