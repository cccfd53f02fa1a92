/*
 * Abstract base for the forgot-password step fragments, each of which supplies its own login
 * submit action.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.fragments;

import com.norterio.hwlg.base.BaseFragment;
import com.norterio.hwlg.base.mvp.BasePresenter;

public abstract class BaseForgetPwdFragment<T extends BasePresenter> extends BaseFragment<T> {
    public abstract void login();
}
