/*
 * Presenter actions on a clicked user bean: open the tag dialog, save tags for a user id, and set
 * or cancel a status type.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.presenter;

import com.norterio.hwlg.common.bean.UserTagBean;

import java.util.List;

public interface IUserManagerPresenter<T> {
    //打开标签弹窗

    void showTagView(T bean);



    void markTags(T bean, String wusId, List<UserTagBean> tagList);

    void setUserStatus(T clickBean,String wusId, String type);

    void cancelUserStatus(T clickBean,String wusId,String type);
}
