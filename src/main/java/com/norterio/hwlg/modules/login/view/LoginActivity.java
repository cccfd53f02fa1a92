/*
 * Hosts the login screen: a ViewPager holding code-login and password-login fragments, tabs kept
 * in step with the pager, an agreement checkbox, WeChat login, and links to the service and
 * privacy agreements. initData builds the fragment list and adapter. setListener wires the pager,
 * checkbox and buttons, and hands the WeChat and agreement actions to LoginPresenterImpl.
 */
package com.norterio.hwlg.modules.login.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity2;
import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.modules.login.adapter.LoginTabViewPagerAdapter;
import com.norterio.hwlg.modules.login.base.LoginFragment;
import com.norterio.hwlg.modules.login.modules.login_code.view.LoginByCodeFragment;
import com.norterio.hwlg.modules.login.modules.login_pwd.view.LoginByPwdFragment;
import com.norterio.hwlg.modules.login.presenter.LoginPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity2<LoginPresenterImpl> implements IMvpView {
    @BindView(R.id.cb_check_agreement)
    protected CheckBox mCbCheckAgreement;
    @BindView(R.id.tabs)
    protected SlidingTabLayout mTabs;
    @BindView(R.id.viewPager)
    protected ViewPager mVp;
    @BindView(R.id.iv_login_by_wechat)
    protected View mIvLoginByWechat;
    @BindView(R.id.tv_agreement_server)
    protected View mTvAgreementServer;
    @BindView(R.id.tv_agreement_privacy)
    protected View mTvAgreementPrivacy;

    private LoginTabViewPagerAdapter mLoginTabViewPagerAdapter;
    /**
     * Order matters: index 0 is code login and 1 is password login, matching the tab titles and
     * the pager positions used to look fragments up.
     */
    private List<LoginFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new LoginPresenterImpl(this);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initData() {
        mFragments.add(new LoginByCodeFragment());
        mFragments.add(new LoginByPwdFragment());
        mLoginTabViewPagerAdapter = new LoginTabViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mVp.setAdapter(mLoginTabViewPagerAdapter);
        // Titles must stay in the same order as mFragments, because tab i is paired with page i.
        mTabs.setViewPager(mVp, new String[]{"验证码登录", "密码登录"});
    }

    @Override
    public void setListener() {
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator on the page reached by swiping.
                mTabs.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // Only the fragment on the current page is told the new state; the other tab is not
        // updated by this listener.
        mCbCheckAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> mFragments.get(mVp.getCurrentItem()).onUpdateAgreementCheckStatus(isChecked));
        // The checkbox state is passed along rather than checked here, which leaves the decision
        // to the presenter.
        mIvLoginByWechat.setOnClickListener(v -> mPresenter.loginByWechat(mCbCheckAgreement.isChecked()));
        mTvAgreementServer.setOnClickListener(v -> mPresenter.loadAgreementServer(false));
        mTvAgreementPrivacy.setOnClickListener(v -> mPresenter.loadAgreementPrivacy(false));
    }
}
