/*
 * Callbacks the switch-user presenter drives: one delivers the selectable accounts, the other
 * reports whether stored data must be refreshed.
 */
package com.norterio.hwlg.modules.switch_user.view;

import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.modules.switch_user.bean.UserInfo;

import java.util.List;

public interface ISwitchUserView extends IMvpView {
    /**
     * 切换登录用户
     * @param isNeedRefresh 是否需要刷新数据
     * */
    void onSwitchUser(boolean isNeedRefresh);

    /**
     * 展示切换账户列表
     * */
    void showUserList(List<UserInfo> userList);
}
