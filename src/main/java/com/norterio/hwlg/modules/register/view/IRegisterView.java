/*
 * View contract for registration, adding a toggle for the send-code button.
 */
package com.norterio.hwlg.modules.register.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IRegisterView extends IMvpView {

    void onUpdateSendCodeStatus(boolean enable);
}
