/*
 * Works like the other toggle-button adapter, but inflates each FunViewHolder from the
 * item_live_more_fun layout. Tapping a row flips its FunInfoBean's checked flag and, when a
 * listener of type T is set, passes the funKey to the subclass's runFun. It then rebinds only that
 * row.
 */
package com.norterio.hwlg.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.bean.FunInfoBean;
import com.norterio.hwlg.common.enums.FunEnum;
import com.norterio.hwlg.common.viewholders.FunViewHolder;

public abstract class BaseLiveToolAdapter<T> extends BaseCommonAdapter<FunInfoBean, FunViewHolder> {

    protected T mListener;

    public void setOnFunListener(T listener) {
        this.mListener = listener;
    }

    public BaseLiveToolAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public FunViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FunViewHolder(context, R.layout.item_live_more_fun, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull FunViewHolder holder, int position) {
        FunInfoBean funInfoBean = data.get(position);
        holder.applyConfig(funInfoBean);
        holder.mLlFun.setOnClickListener(v -> {
            funInfoBean.changeCheck();
            if (this.mListener != null) {
                runFun(funInfoBean.funKey);
            }
            // Uses the position captured when the row was bound, so onBindViewHolder runs again
            // there and applyConfig sees the flipped flag.
            notifyItemChanged(position);
        });

    }

    protected abstract void runFun(FunEnum funEnum);
}
