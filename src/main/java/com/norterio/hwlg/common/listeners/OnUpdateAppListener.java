/*
 * onDownload receives the dialog, so the handler can close it or keep it open.
 */
package com.norterio.hwlg.common.listeners;

import android.app.Dialog;

/**
 * The buttons of the update dialog.
 */
public interface OnUpdateAppListener {
    void onCancel();

    void onDownload(Dialog dialog);
}
