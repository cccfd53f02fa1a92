package com.norterio.hwlg.modules.live.modules.user_manager.view;

import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.common.bean.UserTagBean;

import java.util.List;

/**
 * Row type T comes back unchanged in tag and status updates, so the view can find the row it
 * changed.
 */
public interface IUserManagerView<T> extends IMvpView {
    /**
     * 显示标签栏列表
     */
    void showTagView(List<UserTagBean> tagList, T userInfo);

    /**
     * 显示用户列表
     * @param userList
     */
    void showUserList(List<T> userList);

    /**
     * 用户列表为空
     */
    void showUserListIsNull();

    /**
     * 设置用户标签
     * @param bean
     * @param tagList
     */
    void updateUserTag(T bean, List<UserTagBean> tagList);

    /**
     * 设置用户禁言、屏蔽、拉黑
     * @param bean
     * @param type
     */
    void setSingleUserStatus(T bean, String type);

    /**
     * 取消禁言、屏蔽、拉黑
     * @param bean
     * @param type
     */
    void cancelSingleUserStatus(T bean, String type);

    /**
     * 设置用户助理
     * @param wusId
     * @param uni
     * @param isAssistant true:添加成功  false: 取消成功
     */
    void updateUserAssistant(String wusId, String uni, boolean isAssistant);

}
