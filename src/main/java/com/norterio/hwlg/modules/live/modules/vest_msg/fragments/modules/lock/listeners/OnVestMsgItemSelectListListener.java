package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.listeners;

/**
 * Notified when a vest message is selected, identified by its mark.
 */
public interface OnVestMsgItemSelectListListener {

    void onSelectVestMsg(String mark);

}
