package com.norterio.hwlg.modules.live.modules.user_manager.view;

import com.norterio.hwlg.modules.live.modules.user_manager.bean.OnlineUserInfoBean;

public interface IUserOnlineListView extends IUserManagerView<OnlineUserInfoBean> {
    /**
     * The three counts arrive in this order: all online users, managers and assistants, watchers.
     */
    void onUpdateOnlineGroupNumber(int allNumber, int managerNumber,
                                   int watcherNumber);

    void onRemoveVisitorInfo(OnlineUserInfoBean bean);

    void onUpdateConnMicStatus(OnlineUserInfoBean bean);
}
