package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.listeners;

/**
 * Notified when a vest message is selected, with the text of that message.
 */
public interface OnVestMsgItemSelectListListener {

    void onSelectVestMsg(String content);

}
