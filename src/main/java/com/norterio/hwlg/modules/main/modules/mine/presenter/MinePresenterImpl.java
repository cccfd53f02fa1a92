/*
 * Turns the mine screen's actions into navigation. Most methods open one activity through the
 * inherited enterActivity with an empty Bundle. The online-service action is handed to the hosting
 * MainActivity instead. MineFragment calls these methods from its click and adapter listeners.
 */
package com.norterio.hwlg.modules.main.modules.mine.presenter;

import android.os.Bundle;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.modules.auth_live_room.view.AuthLiveRoomActivity;
import com.norterio.hwlg.modules.main.modules.mine.view.IMineView;
import com.norterio.hwlg.modules.main.view.MainActivity;
import com.norterio.hwlg.modules.setting.view.SettingActivity;
import com.norterio.hwlg.modules.switch_user.view.SwitchUserActivity;
import com.norterio.hwlg.modules.user_info.view.UserInfoActivity;

public class MinePresenterImpl extends BasePresenter<IMineView> {

    public MinePresenterImpl(IMineView view) {
        super(view);
    }

    public void authLiveRoom() {
        enterActivity(AuthLiveRoomActivity.class);
    }

    public void switchUser() {
        enterActivity(SwitchUserActivity.class);
    }

    /**
     * Supplies a fresh empty Bundle, so no screen opened from here gets extras; the two-argument
     * enterActivity comes from BasePresenter.
     */
    private void enterActivity(Class clazz) {
        enterActivity(clazz, new Bundle());
    }

    public void showUserInfoDetail() {
        enterActivity(UserInfoActivity.class);
    }

    public void showSetting() {
        enterActivity(SettingActivity.class);
    }

    /**
     * Assumes the presenter's context is a MainActivity; with any other host this cast throws
     * ClassCastException. The fixed title string is passed on unchanged.
     */
    public void showOnlineServer() {
        ((MainActivity) context).onShowOnlineServer("微信客服咨询");
    }
}
