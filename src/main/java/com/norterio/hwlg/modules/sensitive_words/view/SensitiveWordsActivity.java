/*
 * Screen that lists sensitive words and lets the user add one, delete one by tapping it, or clear
 * them all, each through a presenter dialog. The presenter owns the word list and fetches it, then
 * calls back onShowIsNullView or onUpdateSensitiveWordsData to redraw. initData must run before
 * setListener, because setListener registers on the adapter that initData creates.
 */
package com.norterio.hwlg.modules.sensitive_words.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.common.widget.RefreshListView;
import com.norterio.hwlg.modules.sensitive_words.adapter.SensitiveWordsAdapter;
import com.norterio.hwlg.modules.sensitive_words.presenter.SensitiveWordsPresenterImpl;

/**
 * @describe 敏感词设置界面
 */

public class SensitiveWordsActivity extends BaseActivity<SensitiveWordsPresenterImpl>
        implements ISensitiveWordsView {
    @BindView(R.id.rlv_list)
    protected RefreshListView mRlvList;
    @BindView(R.id.tv_clear)
    protected View mTvClear;
    @BindView(R.id.tv_add_vest_comment)
    protected View mTvAdd;
    private SensitiveWordsAdapter mSensitiveWordsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initData and setListener run, since both call into mPresenter.
        mPresenter = new SensitiveWordsPresenterImpl(this);
        setContentView(R.layout.activity_sensitive_words);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-fetches the list only when both the request code and the result code are 8193; any
        // other result is ignored.
        if (requestCode == 8193
                && resultCode == 8193) {
            mPresenter.getSensitiveWordsList();
        }
    }

    @Override
    public void initData() {
        mSensitiveWordsAdapter = new SensitiveWordsAdapter(context);
        // The adapter is bound to the presenter's mData list, so later refreshes only need
        // updateData on the list view.
        mSensitiveWordsAdapter.setData(mPresenter.mData);
        mRlvList.setAdapter(mSensitiveWordsAdapter);
        mPresenter.getSensitiveWordsList();
    }

    @Override
    public void setListener() {
        super.setListener();
        mRlvList.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // Pull-to-refresh repeats the same fetch used on first load.
                mPresenter.getSensitiveWordsList();
            }
        });
        mSensitiveWordsAdapter.setOnItemSensitiveWordsClickListener(s -> mPresenter.showDeleteDialog(context, s));
        mTvClear.setOnClickListener(view -> mPresenter.showClearAllDialog(context));
        mTvAdd.setOnClickListener(view -> mPresenter.showAddDialog(context));
    }

    @Override
    public void onShowIsNullView() {
        mRlvList.setIsNull(true);
        // INVISIBLE hides clear-all but keeps its layout space while there is nothing to clear.
        mTvClear.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUpdateSensitiveWordsData() {
        mTvClear.setVisibility(View.VISIBLE);
        mRlvList.setIsNull(false);
        // Load-more is turned off on every update, so the list refreshes only by pull-down.
        mRlvList.setEnableLoadMore(false);
        mRlvList.updateData();
    }
}
