/*
 * Settings screen that wires each row to a SettingPresenterImpl action and shows the cache size
 * and version text the presenter returns. Data loads once in initData; clicks, confirmation
 * dialogs and navigation are handled by the presenter, and the activity only writes text and
 * starts the final logout.
 */
package com.norterio.hwlg.modules.setting.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.modules.setting.presenter.SettingPresenterImpl;

public class SettingActivity extends BaseActivity<SettingPresenterImpl> implements ISettingView {
    @BindView(R.id.ll_cache_clear)
    protected View mLlCacheClear;
    @BindView(R.id.tv_cache_size)
    protected TextView mTvCacheSize;
    @BindView(R.id.tv_agreement)
    protected View mTvAgreement;
    @BindView(R.id.tv_privacy_policy)
    protected View mTvPrivacyPolicy;
    @BindView(R.id.ll_about_app)
    protected View mLlAbout;
    @BindView(R.id.tv_app_version)
    protected TextView mTvAppVersion;
    @BindView(R.id.tv_exit_login)
    protected View mTvExitLogin;
    @BindView(R.id.tv_clear_user_info)
    protected View mTvClearUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initData and setListener run, as both call mPresenter.
        mPresenter = new SettingPresenterImpl(this);
        setContentView(R.layout.activity_setting);
    }

    /**
     * description 数据初始化
     */
    @Override
    public void initData() {
        // Requests both cache size and version; each result arrives separately on the main thread.
        mPresenter.getAppConfig();
    }

    @Override
    public void setListener() {
        super.setListener();
        mLlCacheClear.setOnClickListener(view -> mPresenter.clearCache());
        mTvAgreement.setOnClickListener(view -> mPresenter.showAgreement());
        mTvPrivacyPolicy.setOnClickListener(view -> mPresenter.showPrivacyPolicy());
        mLlAbout.setOnClickListener(view -> mPresenter.aboutUs());
        mTvExitLogin.setOnClickListener(view -> mPresenter.exitLogin());
        mTvClearUserInfo.setOnClickListener(view -> mPresenter.clearUserInfo());
    }

    /**
     * description 更新缓存大小
     */
    @Override
    public void onUpdateCacheSize(String size) {
        // Shows the cache text as produced, with no formatting here; after a successful clear the
        // presenter calls this again.
        mTvCacheSize.setText(size);
    }

    /**
     * description 更新App版本
     */
    @Override
    public void onUpdateAppVersion(String version) {
        mTvAppVersion.setText(version);
    }

    /**
     * description 退出登录状态改变
     */
    @Override
    public void onExitLogin() {
        // Hands the success message and a false flag to the inherited exitLogin.
        exitLogin("退出登录成功", false);
    }
}
