/*
 * Drives the main screen. It decides whether the live-room action creates a room or lists rooms,
 * and it opens the message screen. It also runs network calls through MainModelImpl whose results
 * land in App static fields, SharedPreferences or dialogs. When BasePresenter's version check ends
 * with no update or a declined update, it fetches the authentication status, compares it with the
 * one stored last time and shows the matching dialog. hasRoom defaults to false and changes only
 * through setHasRoom.
 */
package com.norterio.hwlg.modules.main.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.bean.AuthStatusBean;
import com.norterio.hwlg.common.bean.NowTrafficInfo;
import com.norterio.hwlg.common.bean.UserBasicInfoBean;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.modules.auth_live_room.view.AuthLiveRoomActivity;
import com.norterio.hwlg.modules.create_or_edit_live.modules.create.view.CreateLiveActivity;
import com.norterio.hwlg.modules.live_room_list.view.LiveRoomListActivity;
import com.norterio.hwlg.modules.main.model.IMainModel;
import com.norterio.hwlg.modules.main.model.MainModelImpl;
import com.norterio.hwlg.modules.main.view.IMainView;
import com.norterio.hwlg.modules.message.view.MessageActivity;
import com.norterio.hwlg.net.callback.NetCallback;

import java.util.Objects;

public class MainPresenterImpl extends BasePresenter<IMainView> {

    private boolean hasRoom = false;

    private IMainModel mModel;

    public MainPresenterImpl(IMainView view) {
        super(view);

        mModel = new MainModelImpl();
    }

    /**
     * 创建直播间/进入直播间列表
     */
    public void createOrEnterLiveRoom() {
        // Example: after setHasRoom(true) the room list opens; with the default false the call
        // falls through to createLiveRoom and its auth check.
        if (hasRoom) {
            // 直播间列表
            enterActivity(LiveRoomListActivity.class);
        } else {
            createLiveRoom();
        }
    }

    /**
     * 创建直播间
     */
    public void createLiveRoom() {
        // Only a status of 1 allows creating a room; a status of 2 or -1 shows the no-auth dialog
        // instead. getAuthStatus is what refreshes App.authStatus.
        if (App.authStatus == 1) {
            enterActivity(CreateLiveActivity.class);
        } else {
            DialogUtils.showNoAuthDialog(context);
        }
    }

    /**
     * 显示消息
     */
    public void showMessage() {
        enterActivity(MessageActivity.class);
    }

    private void enterActivity(Class clazz) {
        enterActivity(clazz, new Bundle());
    }

    public void setHasRoom(boolean hasRoom) {

        this.hasRoom = hasRoom;
    }

    public void showShare() {
    }

    public void showOnlineServer(String title) {
        // The request is asynchronous, and the dialog appears only on success, with the response
        // string passed as the url alongside the caller's title.
        mModel.getOnlineServerQrUrl().enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String url) {
                super.onSuccess(url);

                DialogUtils.showOnlineServer(context, url, title);
            }
        });
    }

    public void getNowTrafficInfo() {
        // The getUserVersion response is parsed as NowTrafficInfo and replaces
        // App.mNowTrafficInfo; nothing else is done with it.
        mModel.getUserVersion().enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                App.mNowTrafficInfo = new Gson().fromJson(response, NowTrafficInfo.class);
            }
        });
    }

    public void getAuthStatus() {
        mModel.getAuthStatus().enqueue(new NetCallback() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                // Reloads the status saved by the previous successful call, or -1 if none was
                // saved. This has to happen before putSharePre overwrites the key, or the
                // comparison below would only see the new value.
                App.authStatus = SharedPreferencesUtil.getSharePreInt("auth_status", -1);

                AuthStatusBean bean = new Gson().fromJson(response, AuthStatusBean.class);

                SharedPreferencesUtil.putSharePre("auth_status", bean.getAuthStatus());

                // 验证状态：0-未认证 1-审核成功 2-审核中 -1-未知
                if (bean.getAuthStatus() == 0) {
                    // 未认证
                    Objects.requireNonNull(DialogUtils.getAuthResultDialog(context, 0, dialog -> {
                        // Runs only when the dialog's callback fires, and launches
                        // AuthLiveRoomActivity with isFromMain set to true.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFromMain", true);
                        enterActivity(AuthLiveRoomActivity.class, bundle);
                    })).show();
                }

                // Example: stored 2 and new 1 shows the success dialog; stored -1 or nothing, with
                // new -1, shows the no-auth dialog; stored 2 and new -1 shows nothing here. A new
                // 0 has already shown its dialog above, whatever was stored.
                if (App.authStatus == 2) { // 上次是审核中
                    if (bean.getAuthStatus() == 1) {
                        // Objects.requireNonNull throws NullPointerException if
                        // getAuthResultDialog returns null.
                        Objects.requireNonNull(DialogUtils.getAuthResultDialog(context, 1, null)).show();
                    }
                } else {
                    if (bean.getAuthStatus() == -1) {
                        // 未知
                        DialogUtils.showNoAuthDialog(context);
                    }
                }

                // The in-memory status ends equal to the value just saved to preferences.
                App.authStatus = bean.getAuthStatus();

            }
        });
    }

    public void checkUpdate() {
        super.checkAppVersion();
    }

    /**
     * Both this hook and the cancel hook below call getAuthStatus, so the auth request follows a
     * version check that leaves the current version installed.
     */
    @Override
    protected void onNoNeedUpdateApp() {
        // 不需要更新
        getAuthStatus();
    }

    @Override
    protected void onCancelUpdateApp() {
        // 取消更新
        getAuthStatus();
    }

    public void updateUserInfo() {
        mModel.updateUserInfo().enqueue(new NetCallback() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                // Four preference keys are rewritten from the response. The keys differ from the
                // bean getters: nickname comes from getFirstName, headimgurl from getPhoto and
                // user_type from getClientType.
                UserBasicInfoBean bean = new Gson().fromJson(response, UserBasicInfoBean.class);
                SharedPreferencesUtil.putSharePre("mobile", bean.getMobile());
                SharedPreferencesUtil.putSharePre("nickname", bean.getFirstName());
                SharedPreferencesUtil.putSharePre("headimgurl", bean.getPhoto());
                SharedPreferencesUtil.putSharePre("user_type", bean.getClientType());

                // Runs after all four writes, so anything it reads from these preferences sees the
                // new values.
                App.initConfig();
            }

            @Override
            public void onError(ErrorLevel level, String message) {
                super.onError(level, message);
            }
        });
    }
}
