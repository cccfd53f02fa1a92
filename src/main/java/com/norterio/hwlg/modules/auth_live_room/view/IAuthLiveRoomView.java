/*
 * Callbacks the auth presenter uses to pick the edit form or the result screen.
 */
package com.norterio.hwlg.modules.auth_live_room.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IAuthLiveRoomView extends IMvpView {
    void onShowEditAuthInfoView();
    void onShowAuthResultView(int authStatus);
}
