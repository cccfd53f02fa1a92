/*
 * One callback per choice: pause the live stream or stop it.
 */
package com.norterio.hwlg.common.listeners;

/**
 * The choices of the stop-live dialog.
 */
public interface IOnLivePowerClickListener {
    void onPauseLive();

    void onStopLive();
}
