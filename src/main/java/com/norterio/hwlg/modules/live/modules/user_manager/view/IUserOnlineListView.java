package com.norterio.hwlg.modules.live.modules.user_manager.view;

import com.norterio.hwlg.modules.live.modules.user_manager.bean.OnlineUserInfoBean;

public interface IUserOnlineListView extends IUserManagerView<OnlineUserInfoBean> {
    /**
     * The three counts arrive in this order: online users, assistants, subscribers.
     */
    void onUpdateOnlineGroupNumber(int onlineUserNumber, int assistantNumber,
                                   int subscriberNumber);

    void onRemoveVisitorInfo(OnlineUserInfoBean bean);

    void onUpdateConnMicStatus(OnlineUserInfoBean bean);
}
