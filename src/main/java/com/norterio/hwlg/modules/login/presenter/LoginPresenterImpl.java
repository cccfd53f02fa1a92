/*
 * Login presenter with no behavior of its own; the WeChat and agreement actions that LoginActivity
 * calls all come from StartPresenterImpl.
 */
package com.norterio.hwlg.modules.login.presenter;

import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.modules.start.presenter.StartPresenterImpl;

public class LoginPresenterImpl extends StartPresenterImpl<IMvpView> {
    public LoginPresenterImpl(IMvpView view) {
        super(view);
    }
}
