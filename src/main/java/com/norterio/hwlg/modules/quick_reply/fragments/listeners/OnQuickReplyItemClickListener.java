/*
 * Row actions for a quick reply item, each given the bean of the row that was tapped.
 */
package com.norterio.hwlg.modules.quick_reply.fragments.listeners;

import com.norterio.hwlg.modules.quick_reply.bean.QuickReplyBean;

public interface OnQuickReplyItemClickListener {
    void onDelete(QuickReplyBean bean);

    void onEdit(QuickReplyBean bean);
}
