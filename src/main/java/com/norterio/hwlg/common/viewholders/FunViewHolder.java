/*
 * Binds one function entry from a FunInfoBean, an icon and a name, into a list row. initView looks
 * up the row's child views, and applyConfig then fills them, so applyConfig relies on initView
 * having run first.
 */
package com.norterio.hwlg.common.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.bumptech.glide.Glide;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseViewHolder;
import com.norterio.hwlg.common.bean.FunInfoBean;

public class FunViewHolder extends BaseViewHolder {

    public View mLlFun;
    public ImageView mIvFunIcon;
    private TextView mTvFunName;

    public FunViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.item_mine_fun_list, parent);
    }

    /**
     * A caller-supplied layout must contain the ll_fun, iv_fun_icon and tv_fun_name ids, since
     * initView looks up exactly those.
     */
    public FunViewHolder(Context context, @LayoutRes int resId, ViewGroup parent) {
        super(context, resId, parent);
    }

    @Override
    protected void initView(View itemView) {
        mLlFun = itemView.findViewById(R.id.ll_fun);
        mIvFunIcon = itemView.findViewById(R.id.iv_fun_icon);
        mTvFunName = itemView.findViewById(R.id.tv_fun_name);
    }

    public void applyConfig(FunInfoBean bean) {

        // Glide ties the load to this holder's context and sets the result into the icon view once
        // it is ready.
        Glide.with(context)
                .load(bean.funIconResId)
                .into(mIvFunIcon);
        mTvFunName.setText(bean.funName);
    }
}
