/*
 * Callbacks for the two live-manager entries, called from LiveManagerFunAdapter.runFun.
 */
package com.norterio.hwlg.modules.main.modules.mine.listeners;

public interface IOnLiveManagerFunListener {

    void onAuthLiveRoom();

    void onSwitchUser();
}
