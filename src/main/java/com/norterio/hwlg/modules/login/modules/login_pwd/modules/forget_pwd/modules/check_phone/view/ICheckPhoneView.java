/*
 * View callback for the phone step, receiving the verified phone and code.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.modules.check_phone.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface ICheckPhoneView extends IMvpView {

    void onLoadChangePwdView(String phone, String code);

}
