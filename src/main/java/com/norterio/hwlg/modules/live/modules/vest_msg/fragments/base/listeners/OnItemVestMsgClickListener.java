/*
 * Actions a list row reports for its item: edit, delete, send, or open the custom send dialog.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.listeners;

public interface OnItemVestMsgClickListener<T> {

    void onEdit(T t);

    void onDelete(T t);

    void onSend(T t);

    void onShowCustomVestMsgDialog(T t);
}
