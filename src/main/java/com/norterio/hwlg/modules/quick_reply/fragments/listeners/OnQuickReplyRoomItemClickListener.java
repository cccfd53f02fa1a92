/*
 * Reports the rooms chosen in the apply dialog as one id string, along with the dialog to close.
 */
package com.norterio.hwlg.modules.quick_reply.fragments.listeners;

import android.app.Dialog;

public interface OnQuickReplyRoomItemClickListener {
    void onApplyRoom(Dialog dialog, String roomIds);
}
