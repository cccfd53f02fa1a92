/*
 * View callbacks for the change-password step; success is its only event.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.change_pwd.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IChangePwdView extends IMvpView {

    void onChangePwdSuccess();

}
