/*
 * Base list row: the constructor inflates the layout against parent without attaching it, as
 * RecyclerView requires, then hands the new itemView to initView.
 */
package com.norterio.hwlg.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row inflated from its layout; the subclass finds its views in initView.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    public BaseViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
        // initView is called from the super constructor, so the subclass's own field initializers
        // run after it and can overwrite fields that initView set.
        initView(itemView);
    }

    protected abstract void initView(View itemView);
}
