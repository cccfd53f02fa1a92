/*
 * Tells a listener whether every room in the picker is now checked.
 */
package com.norterio.hwlg.modules.quick_reply.fragments.listeners;

public interface OnQuickReplyRoomListClickListener {
    void onCheckAll(boolean isCheckedAll);
}
