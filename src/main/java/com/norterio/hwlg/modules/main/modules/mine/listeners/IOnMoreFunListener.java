/*
 * Callbacks for the two "more" entries, called from MoreFunAdapter.runFun.
 */
package com.norterio.hwlg.modules.main.modules.mine.listeners;

public interface IOnMoreFunListener {

    void onMoreSetting();

    void onOnlineServer();
}
