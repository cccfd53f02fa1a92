/*
 * Fetches the auth status through the model, stores it in shared preferences under "auth_status"
 * and in App.authStatus, then tells the view which screen to show. The intent must carry a bundle
 * under "data"; its "isFromMain" flag, false when absent, sends any non-negative status to the
 * edit form instead of the result view. Parsing, storing and the view call all happen in the
 * NetCallback's onSuccess, after the network answers.
 */
package com.norterio.hwlg.modules.auth_live_room.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.bean.AuthStatusBean;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.modules.auth_live_room.model.AuthLiveRoomModelImpl;
import com.norterio.hwlg.modules.auth_live_room.model.IAuthLiveRoomModel;
import com.norterio.hwlg.modules.auth_live_room.view.IAuthLiveRoomView;
import com.norterio.hwlg.net.callback.NetCallback;

public class AuthLiveRoomPresenterImpl extends BasePresenter<IAuthLiveRoomView> {
    private IAuthLiveRoomModel mModel;

    public AuthLiveRoomPresenterImpl(IAuthLiveRoomView mView) {
        super(mView);
        this.mModel = new AuthLiveRoomModelImpl();
    }

    public void getAuthStatus(Intent intent) {
        // Read before enqueueing so the anonymous callback captures it as an effectively final
        // local.
        boolean isFromMain = intent.getBundleExtra("data").getBoolean("isFromMain", false);
        mModel.getAuthStatus().enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                AuthStatusBean authStatusBean = new Gson().fromJson(response, AuthStatusBean.class);
                SharedPreferencesUtil.putSharePre("auth_status", authStatusBean.getAuthStatus());
                App.authStatus = authStatusBean.getAuthStatus();
                // Example: status -1 shows the edit form; status 1 shows the result view with 1,
                // unless isFromMain is true.
                if(authStatusBean.getAuthStatus()<0){
                    mView.onShowEditAuthInfoView();
                }else{
                    if(isFromMain){
                        mView.onShowEditAuthInfoView();
                    } else {
                        mView.onShowAuthResultView(authStatusBean.getAuthStatus());
                    }
                }
            }
        });
    }
}
