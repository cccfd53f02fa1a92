/*
 * Callbacks from the assistant list: paging, refresh, deleting or inviting an assistant, and
 * dismissing the given dialog.
 */
package com.norterio.hwlg.modules.live_room_list.listeners;

import android.app.Dialog;

import com.norterio.hwlg.modules.live_room_list.bean.AssistantItemInfoBean;

public interface IAssistantItemClickListener {
    void onLoadMore();

    void onDeleteAssistant(AssistantItemInfoBean assistant);

    void onInviteAssistant();

    void onRefreshData();

    void onDismiss(Dialog dialog);
}
