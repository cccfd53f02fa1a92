/*
 * View callbacks for logging out with a message and loading a page URL.
 */
package com.norterio.hwlg.modules.clear_user_info.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IClearUserInfoView extends IMvpView {
    void onExitLogin(String msg);
    void onLoadUrl(String url);
}
