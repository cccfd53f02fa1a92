/*
 * Shows a list of FunInfoBean toggle buttons, one FunViewHolder per item, built with the holder's
 * default layout. Each tap flips that item's checked flag. If a listener of type T has been set,
 * it then calls the subclass's runFun with the item's funKey. Last, it rebinds that single row.
 */
package com.norterio.hwlg.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norterio.hwlg.common.bean.FunInfoBean;
import com.norterio.hwlg.common.enums.FunEnum;
import com.norterio.hwlg.common.viewholders.FunViewHolder;

public abstract class BaseFunAdapter<T> extends BaseCommonAdapter<FunInfoBean, FunViewHolder> {

    protected T mListener;

    public void setOnFunListener(T listener) {
        this.mListener = listener;
    }

    public BaseFunAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public FunViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FunViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull FunViewHolder holder, int position) {
        FunInfoBean funInfoBean = data.get(position);
        holder.applyConfig(funInfoBean);
        holder.mLlFun.setOnClickListener(v -> {
            funInfoBean.changeCheck();
            // Only runFun depends on the listener; the flag has already flipped by this point,
            // with or without one.
            if (this.mListener != null) {
                runFun(funInfoBean.funKey);
            }
            notifyItemChanged(position);
        });

    }

    protected abstract void runFun(FunEnum funEnum);
}
