/*
 * Marker view contract for the forgot-password screen; it adds nothing to IMvpView.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IForgetPwdView extends IMvpView {
}
