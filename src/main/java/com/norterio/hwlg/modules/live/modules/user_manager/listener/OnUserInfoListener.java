/*
 * Callback base class for actions on one clicked user, such as status changes, tagging, mic
 * control and assistant changes; every method is empty, so subclasses override only what they
 * handle.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.listener;

public class OnUserInfoListener<T> {

    public void onSetUserStatus(T clickBean,String type){

    }

    public void onCancelUserStatus(T clickBean,String type){

    }

    public void onMarkTags(T clickBean){

    }

    public void onConnMic(T clickBean) {

    }

    public void onCloseMic(T clickBean) {
    }

    public void onSetVisitorForbid(T clickBean) {
    }

    public void onSetAssistant(T clickBean) {
    }

    public void onCancelAssistant(T clickBean) {
    }
}
