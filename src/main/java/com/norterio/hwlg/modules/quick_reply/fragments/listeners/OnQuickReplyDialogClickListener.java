/*
 * Callbacks from the add-or-edit dialog. Each passes the dialog so the receiver can close it after
 * its own request succeeds.
 */
package com.norterio.hwlg.modules.quick_reply.fragments.listeners;

import android.app.Dialog;

public interface OnQuickReplyDialogClickListener {
    void onAddQuickReply(Dialog dialog, String content);

    void onEditQuickReply(Dialog dialog, String content);

    void onBackLastView();
}
