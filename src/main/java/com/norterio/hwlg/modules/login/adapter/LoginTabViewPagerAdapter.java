/*
 * Supplies the login screen's pager with its tab pages, each a LoginFragment, and optionally their
 * tab titles. All three constructors only forward to BaseZmPagerAdapter, which holds the lists and
 * does the paging.
 */
package com.norterio.hwlg.modules.login.adapter;

import androidx.fragment.app.FragmentManager;

import com.norterio.hwlg.base.adapter.BaseZmPagerAdapter;
import com.norterio.hwlg.modules.login.base.LoginFragment;

import java.util.List;

public class LoginTabViewPagerAdapter extends BaseZmPagerAdapter<LoginFragment> {

    public LoginTabViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public LoginTabViewPagerAdapter(FragmentManager fm, List<LoginFragment> fragmentList) {
        super(fm, fragmentList);
    }

    public LoginTabViewPagerAdapter(FragmentManager fm, List<LoginFragment> fragmentList, List<String> titleTabList) {
        super(fm, fragmentList, titleTabList);
    }

}
