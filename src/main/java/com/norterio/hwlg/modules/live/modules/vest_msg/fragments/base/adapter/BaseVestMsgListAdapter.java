/*
 * Base RecyclerView adapter for vest message lists that adds one click listener for per-item
 * actions. Subclasses read mListener, which stays null until setOnItemVestMsgClickListener is
 * called.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.norterio.hwlg.base.adapter.BaseCommonAdapter;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.listeners.OnItemVestMsgClickListener;

public abstract class BaseVestMsgListAdapter<K, T extends RecyclerView.ViewHolder> extends BaseCommonAdapter<K, T> {

    public BaseVestMsgListAdapter(Context context) {
        super(context);
    }

    protected OnItemVestMsgClickListener mListener;

    public void setOnItemVestMsgClickListener(OnItemVestMsgClickListener listener) {
        this.mListener = listener;
    }

}
