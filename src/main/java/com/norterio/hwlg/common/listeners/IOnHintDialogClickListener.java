/*
 * The dialog is passed in so the handler can dismiss it after acting.
 */
package com.norterio.hwlg.common.listeners;

import android.app.Dialog;

/**
 * The confirm button of a hint dialog.
 */
public interface IOnHintDialogClickListener {
    void onEnter(Dialog dialog);
}
