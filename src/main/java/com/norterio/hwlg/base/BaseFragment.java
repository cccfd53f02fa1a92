/*
 * Base for fragments. onCreateView sets context, inflates the subclass layout, binds ButterKnife
 * views to it, keeps the host as a BaseActivity, and starts the presenter with the host's context.
 * onError forwards to the host, so messages appear as the host's toast.
 */
package com.norterio.hwlg.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.common.enums.ErrorLevel;

import butterknife.ButterKnife;

/**
 * Base fragment. layoutResId() creates mPresenter in every subclass, so it runs first; then the
 * views are bound and the presenter starts: initData, then setListener.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements IMvpView {

    protected T mPresenter;
    protected Context context;
    protected BaseActivity activity;

    public abstract int layoutResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set first: layoutResId() builds adapters with it.
        context = getActivity();
        // layoutResId() runs here, after context is set and before binding, so the presenter it
        // creates exists by the time init is called below.
        View view = inflater.inflate(layoutResId(), container, false);
        ButterKnife.bind(this, view);
        // The cast requires the host to extend BaseActivity; onError depends on that.
        activity = (BaseActivity) getActivity();
        if (mPresenter != null) mPresenter.init(context);
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onError(ErrorLevel level, String message) {
        activity.onError(level, message);
    }
}
