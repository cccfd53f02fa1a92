/*
 * Callback base class with two empty onSave overloads, the second adding a list type, so a
 * subclass overrides only the one it handles.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.listener;

import com.norterio.hwlg.common.bean.UserTagBean;

import java.util.List;

public class ITagListener<T> {

    public void onSave(T clickBean,String wusId,List<UserTagBean> tagList){

    }


    public void onSave(T clickBean, String wusId, List<UserTagBean> tagList, int listType) {

    }
}
