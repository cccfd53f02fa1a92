/*
 * Bottom-dialog activity that hosts the vest tabs. onCreate sets the height, creates the
 * presenter, inflates the layout and registers with AppManager. initData asks the presenter for
 * tabs, which come back through onLoadVestTabConfig to fill the pager and the tab strip. The
 * settings view opens the presenter's config dialog.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.view;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseDialogActivity;
import com.norterio.hwlg.common.utils.AppManager;
import com.norterio.hwlg.common.utils.Util;
import com.norterio.hwlg.modules.live.modules.vest_msg.adapter.VestMsgViewPagerAdapter;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.view.BaseVestMsgFragment;
import com.norterio.hwlg.modules.live.modules.vest_msg.presenter.VestMsgPresenterImpl;

import java.util.List;

/**
 * 马甲消息V层
 */
public class VestMsgActivity extends BaseDialogActivity<VestMsgPresenterImpl> implements IVestMsgView {

    @BindView(R.id.stl_vest_tab)
    protected SlidingTabLayout mStlTab;

    @BindView(R.id.tv_setting)
    protected View mTvSetting;

    @BindView(R.id.vp_vest)
    protected ViewPager mVpVest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate; for example, a 2000 px tall screen gives 1200 px.
        height = Util.getScreenHeight() * 3 / 5;
        super.onCreate(savedInstanceState);
        mPresenter = new VestMsgPresenterImpl(this);
        mRootView = getRootView(R.layout.activity_vest_msg);
        setContentView(mRootView);
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the activity that onCreate added to AppManager.
        AppManager.finishActivity(this);
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.initVestTabConfig(getIntent());
    }

    @Override
    public void setListener() {
        super.setListener();
        mTvSetting.setOnClickListener(view -> {
            mPresenter.showVestMsgSettingDialog();
        });
        // Only page selection is handled, keeping the tab strip in step when the user swipes.
        mVpVest.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mStlTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onLoadVestTabConfig(String[] tabs, List<BaseVestMsgFragment> fragmentList) {
        // The adapter is set first because the tab layout builds its tabs from the pager's pages.
        mVpVest.setAdapter(new VestMsgViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        mStlTab.setViewPager(mVpVest, tabs);
    }
}
