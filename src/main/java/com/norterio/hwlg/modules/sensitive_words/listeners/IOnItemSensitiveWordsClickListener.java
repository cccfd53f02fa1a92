/*
 * Callback that receives the sensitive word whose delete was requested.
 */
package com.norterio.hwlg.modules.sensitive_words.listeners;

public interface IOnItemSensitiveWordsClickListener {
    void onItemDelete(String sensitiveWords);
}
