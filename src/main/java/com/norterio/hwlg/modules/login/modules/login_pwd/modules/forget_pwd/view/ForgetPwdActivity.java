/*
 * Runs a two-step forgot-password flow inside one container, first a phone-check fragment and then
 * a change-password fragment. selectFragment swaps the visible fragment, retitles the header,
 * relabels the shared action button and records the current step in isChangePwd. A click on that
 * button is forwarded to login() on whichever fragment is current. onLoadChangePwdView moves to
 * the second step and hands it the phone and SMS values.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity2;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.change_pwd.view.ChangePwdFragment;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.check_phone.view.CheckPhoneFragment;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.presenter.ForgetPwdPresenterImpl;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity2<ForgetPwdPresenterImpl> implements IForgetPwdView{
    @BindView(R.id.tv_title)
    protected TextView mTvTitle;
    @BindView(R.id.tv_login)
    protected TextView mTvLogin;

    private CheckPhoneFragment mCheckPhoneFragment;
    private ChangePwdFragment mChangePwdFragment;
    /**
     * True while the change-password step is showing; it decides which fragment the action button
     * drives.
     */
    boolean isChangePwd = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ForgetPwdPresenterImpl(this);
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    public void initData() {
        selectFragment(0);
    }
    /**
     * Index 0 shows the phone check and 1 the password change; any other index only hides both.
     * Each fragment is created and added with a tag on first use and only shown afterwards, so its
     * state survives switching back and forth.
     */
    private void selectFragment(final int selectIndex) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragments(ft);
        switch (selectIndex) {
            case 0:
                isChangePwd = false;
                mTvTitle.setText("验证手机号码");
                mTvLogin.setText("下一步");
                if (mCheckPhoneFragment == null) {
                    mCheckPhoneFragment = new CheckPhoneFragment();
                    ft.add(R.id.fl_fragment_content, mCheckPhoneFragment, "checkPhone");
                } else {
                    ft.show(mCheckPhoneFragment);
                }
                break;
            case 1:
                isChangePwd = true;
                mTvTitle.setText("请重新设置登录密码");
                mTvLogin.setText("完成");
                if (mChangePwdFragment == null) {
                    mChangePwdFragment = new ChangePwdFragment();
                    ft.add(R.id.fl_fragment_content, mChangePwdFragment, "changePwd");
                } else {
                    ft.show(mChangePwdFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost that the change may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction ft) {
        if (ft == null) {
            return;
        }
        if (mCheckPhoneFragment != null) {
            ft.hide(mCheckPhoneFragment);
        }
        if (mChangePwdFragment != null) {
            ft.hide(mChangePwdFragment);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mTvLogin.setOnClickListener(v -> {
            if (isChangePwd) {
                mChangePwdFragment.login();
            }else {
                mCheckPhoneFragment.login();
            }
        });
    }

    public void onLoadChangePwdView(String phone, String sms) {
        selectFragment(1);
        // selectFragment(1) runs first so that mChangePwdFragment exists before initConfig is
        // called on it.
        mChangePwdFragment.initConfig(phone, sms);
    }
}
