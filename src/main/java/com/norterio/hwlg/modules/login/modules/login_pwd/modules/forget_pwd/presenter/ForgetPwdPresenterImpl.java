/*
 * Presenter for the forgot-password screen: it hands the view to BasePresenter and creates its own
 * model when constructed, and adds no other behavior.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.presenter;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.model.ForgetPwdModelImpl;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.model.IForgetPwdModel;
import com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.view.IForgetPwdView;

public class ForgetPwdPresenterImpl extends BasePresenter<IForgetPwdView> {
    private IForgetPwdModel mModel;

    public ForgetPwdPresenterImpl(IForgetPwdView view) {
        super(view);
        // The model is built here, so each presenter instance owns a separate ForgetPwdModelImpl.
        mModel = new ForgetPwdModelImpl();
    }
}
