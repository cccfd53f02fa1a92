/*
 * Base fragment for one room's refreshable list of vest messages, where every user action goes to
 * a shared presenter. layoutResId builds the presenter, calls the subclass hooks setModel and
 * initVestListAdapter, and then returns the layout. setListener wires the hint, refresh, add and
 * row callbacks to the presenter. initData reads the room id, gives the adapter the presenter's
 * mData and starts a refresh. The presenter answers through onShowNullDataView or onUpdateData.
 * setListener and initData dereference mPresenter and mVestListAdapter, so layoutResId must run
 * before them.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseFragment;
import com.norterio.hwlg.common.widget.MarqueeTextView;
import com.norterio.hwlg.common.widget.RefreshListView;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.adapter.BaseVestMsgListAdapter;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.listeners.OnItemVestMsgClickListener;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.model.IBaseVestMsgModel;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.presenter.BaseVestMsgPresenterImpl;

public abstract class BaseVestMsgFragment<
        T extends IBaseVestMsgModel<K>,
        K,
        V extends BaseVestMsgListAdapter>
        extends BaseFragment<BaseVestMsgPresenterImpl> implements IBaseVestMsgView {

    @BindView(R.id.tv_hint)
    protected MarqueeTextView mMtvHint;
    @BindView(R.id.rlv_list)
    protected RefreshListView mRlvVest;
    @BindView(R.id.tv_add_vest)
    protected TextView mTvAdd;

    /**
     * Set by the subclass in initVestListAdapter and null until then.
     */
    protected V mVestListAdapter;
    /**
     * Filled in initData from the "roomId" argument, then passed to the presenter.
     */
    protected String roomId;

    public BaseVestMsgFragment() {
    }

    /**
     * The room id is kept in the arguments, which the system gives back to the fragment it
     * recreates through the no-argument constructor.
     */
    public BaseVestMsgFragment(String roomId) {
        Bundle arguments = new Bundle();
        arguments.putString("roomId", roomId);
        setArguments(arguments);
    }

    @Override
    public int layoutResId() {
        // The presenter exists before the two abstract hooks run, so those hooks can use it.
        mPresenter = new BaseVestMsgPresenterImpl<T, K>(this);
        mPresenter.setFragment(this);
        setModel();
        initVestListAdapter();
        return R.layout.fragment_vest_msg;
    }

    @Override
    public void setListener() {
        mMtvHint.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Index 2 of getCompoundDrawables is the right-hand drawable. Without one,
                    // touches do nothing here.
                    Drawable mDrawableRight = mMtvHint.getCompoundDrawables()[2];
                    if (mDrawableRight == null) {
                        return false;
                    }
                    // A hit counts only inside the drawable's horizontal span. For example, width
                    // 300, right padding 10 and drawable width 24 hide the hint for x between 266
                    // and 290.
                    if (event.getX() > v.getWidth() - v.getPaddingRight()
                            - mDrawableRight.getIntrinsicWidth() && event.getX() < v.getWidth()
                            - v.getPaddingRight()) {
                        v.setVisibility(View.GONE);
                    }
                    break;
            }
            // Returning false leaves the touch unconsumed, so the view still handles it normally.
            return false;
        });
        mRlvVest.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                mPresenter.refreshData();
            }
        });
        mTvAdd.setOnClickListener(view -> {
            mPresenter.showAddVestMsgDialog();
        });

        mVestListAdapter.setOnItemVestMsgClickListener(new OnItemVestMsgClickListener<K>() {

            @Override
            public void onSend(K k) {
                mPresenter.sendVestMsg(k);
            }

            @Override
            public void onEdit(K k) {
                mPresenter.showEditVestMsgDialog(k);
            }

            @Override
            public void onDelete(K k) {
                mPresenter.showDeleteVestMsgDialog(k);
            }

            @Override
            public void onShowCustomVestMsgDialog(K k) {
                mPresenter.showCustomVestMsgDialog(k);
            }
        });
    }

    @Override
    public void initData() {
        // Expects arguments set by the one-argument constructor. The no-argument constructor alone
        // sets none.
        roomId = getArguments().getString("roomId");
        mPresenter.setRoomId(roomId);
        // The adapter is given the presenter's list before the first refresh, so later refreshes
        // show through updateData.
        mVestListAdapter.setData(mPresenter.mData);
        mRlvVest.setAdapter(mVestListAdapter);
        mPresenter.refreshData();
    }

    /* 设置马甲类型 信息*/
    public void setVestTypeHintAndButton(String hint, String typeName) {
        this.mMtvHint.setText(hint);
        this.mTvAdd.setText(String.format("添加%s马甲", typeName));
    }

    @Override
    public void onShowNullDataView() {
        mRlvVest.setIsNull(true);
    }

    @Override
    public void onUpdateData() {
        mRlvVest.setIsNull(false);
        // Load-more is turned off on every update, so the list only refreshes from the top.
        mRlvVest.setEnableLoadMore(false);
        mRlvVest.updateData();
    }

    /**
     * Called from layoutResId before initVestListAdapter.
     */
    protected abstract void setModel();

    protected abstract void initVestListAdapter();
}
