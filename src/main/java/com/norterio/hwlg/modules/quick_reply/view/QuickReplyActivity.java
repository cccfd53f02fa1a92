/*
 * Hosts the quick reply tabs in a dialog-style screen: the presenter builds one list fragment per
 * tab from the intent, and onInitData attaches them to the pager and tab strip. Page changes keep
 * the tab in step and refresh the newly shown list, while the add and apply-room buttons act on
 * whichever tab is current.
 */
package com.norterio.hwlg.modules.quick_reply.view;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseDialogActivity;
import com.norterio.hwlg.modules.quick_reply.adapters.QuickReplyPagerAdapter;
import com.norterio.hwlg.modules.quick_reply.fragments.view.QuickReplyListFragment;
import com.norterio.hwlg.modules.quick_reply.presenter.QuickReplyPresenterImpl;

import java.util.List;

/**
 * 快捷回复Activity
 */
public class QuickReplyActivity extends BaseDialogActivity<QuickReplyPresenterImpl>
        implements IQuickReplyView {

    @BindView(R.id.stl_quick_reply_tab)
    protected SlidingTabLayout mStlTab;
    @BindView(R.id.vp_quick_reply)
    protected ViewPager mVpList;
    @BindView(R.id.tv_apply_room)
    protected View mTvApplyRoom;
    @BindView(R.id.iv_close)
    protected View mIvClose;
    @BindView(R.id.tv_add_quick_reply)
    protected View mTvAddQuickReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mPresenter = new QuickReplyPresenterImpl(this);
        mRootView = getRootView(R.layout.activity_quick_reply);
        setContentView(mRootView);
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the asynchronous tab build; the pager has no adapter until onInitData runs.
        mPresenter.handleIntent(getIntent());
    }

    @Override
    public void setListener() {
        super.setListener();
        mIvClose.setOnClickListener(view -> finish());
        mVpList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mStlTab.setCurrentTab(position);
                // Refreshes the fragment at the same index, so page order and fragmentList order
                // have to match.
                mPresenter.loadQuickReplyList(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both buttons pass the current tab index, which selects the fragment at that index in the
        // presenter's list.
        mTvApplyRoom.setOnClickListener(view -> mPresenter.applyRoom(mStlTab.getCurrentTab()));
        mTvAddQuickReply.setOnClickListener(view -> mPresenter.addQuickReply(mStlTab.getCurrentTab()));
    }


    @Override
    public void onInitData(String[] titles, List<QuickReplyListFragment> fragmentList) {
        mVpList.setAdapter(new QuickReplyPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Titles are matched to pages by index, so the first title labels the type 1 list.
        mStlTab.setViewPager(mVpList, titles);
    }
}
