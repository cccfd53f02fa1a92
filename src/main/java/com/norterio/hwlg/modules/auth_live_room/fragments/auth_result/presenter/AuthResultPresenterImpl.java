/*
 * Presenter for the auth result screen that adds nothing to BasePresenter. The constructor only
 * hands the view to the base class.
 */
package com.norterio.hwlg.modules.auth_live_room.fragments.auth_result.presenter;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.modules.auth_live_room.fragments.auth_result.view.IAuthResultView;

public class AuthResultPresenterImpl extends BasePresenter<IAuthResultView> {

    public AuthResultPresenterImpl(IAuthResultView view) {
        super(view);
    }
}
