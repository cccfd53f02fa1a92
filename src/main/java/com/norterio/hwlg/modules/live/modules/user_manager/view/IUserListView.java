/*
 * View contract for the all-users list, fixing the bean type to DefaultUserInfoBean and adding
 * callbacks for the full user list and the top tag bar.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.view;

import com.norterio.hwlg.common.bean.UserTagBean;
import com.norterio.hwlg.modules.live.modules.user_manager.bean.DefaultUserInfoBean;

import java.util.List;

public interface IUserListView extends IUserManagerView<DefaultUserInfoBean> {

    void showAllUserList(List<DefaultUserInfoBean> allUserList);

    void showTopAllTagList(List<UserTagBean> tagList);
}
