/*
 * List screen that shows comments in a pull-to-refresh list. Loading, deleting and adding are
 * passed to the presenter, which calls back to show rows or the empty state. The list loads on
 * start, on pull-down, after a delete, and when the add screen returns result 8194.
 */
package com.norterio.hwlg.modules.vest_comment.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.common.widget.RefreshListView;
import com.norterio.hwlg.modules.vest_comment.adapter.VestCommentAdapter;
import com.norterio.hwlg.modules.vest_comment.presenter.VestCommentPresenterImpl;

public class VestCommentActivity extends BaseActivity<VestCommentPresenterImpl> implements IVestCommentView {

    @BindView(R.id.rlv_list)
    protected RefreshListView mRlvList;
    @BindView(R.id.tv_add_vest_comment)
    protected View mTvAdd;

    private VestCommentAdapter mVestCommentAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new VestCommentPresenterImpl(this);
        setContentView(R.layout.activity_vest_comment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8194: returned by the add screen after a comment was added
        if (resultCode == 8194 && requestCode == 8194) {
            mPresenter.getVestCommentList();
        }
    }

    @Override
    public void initData() {
        mVestCommentAdapter = new VestCommentAdapter(context);
        // The adapter gets the presenter's own list, so later presenter updates reach it without
        // passing data again.
        mVestCommentAdapter.setData(mPresenter.mData);
        mRlvList.setAdapter(mVestCommentAdapter);
        mPresenter.getVestCommentList();
    }

    @Override
    public void setListener() {
        super.setListener();
        mRlvList.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                mPresenter.getVestCommentList();
            }
        });
        // mVestCommentAdapter is created in initData, so initData must run before setListener.
        mVestCommentAdapter.setOnItemVestCommentClickListener(id -> mPresenter.showDeleteDialog(context, id));
        mTvAdd.setOnClickListener(v -> mPresenter.showAddDialog());
    }

    @Override
    public void onUpdateVestCommentData() {
        mRlvList.setIsNull(false);
        // Load-more stays off because each load replaces the whole list with no paging.
        mRlvList.setEnableLoadMore(false);
        mRlvList.updateData();
    }

    @Override
    public void onShowIsNullView() {
        mRlvList.setIsNull(true);
    }
}
