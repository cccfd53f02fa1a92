/*
 * Keeps one static loading dialog and the context it was built for. Showing it for the same
 * context reuses that dialog; showing it for another context rebuilds it. Dismissing drops both
 * references, so the next show builds a new one.
 */
package com.norterio.hwlg.common.utils;

import android.app.Dialog;
import android.content.Context;

import com.norterio.hwlg.R;

/**
 * One loading dialog for the whole app. Showing it for another context replaces the old one.
 */
public class ProgressDialogUtils {

    private static Dialog mDialog;
    private static Context mContext;

    public static void showProgressDialog(Context context) {
        // The contexts are compared by identity, so a dialog built on another context is dismissed
        // and discarded before a new one is built.
        if (mDialog != null && mContext != context) dismissDialog();
        if (mDialog == null) {
            mContext = context;
            mDialog = new Dialog(context, R.style.progress_dialog);
            mDialog.setContentView(R.layout.dialog_loading);
            // Only outside touches are blocked; the dialog is not made uncancelable here, so the
            // back key still follows Dialog's default.
            mDialog.setCanceledOnTouchOutside(false);
        }
        if (!mDialog.isShowing()) mDialog.show();
    }

    public static void dismissDialog() {
        if (mDialog == null) return;
        try {
            if (mDialog.isShowing()) mDialog.dismiss();
        } catch (Exception e) {
            // the window of a closed activity is already gone
            e.printStackTrace();
        }
        // Cleared even when dismiss threw, so the next show never reuses that dialog.
        mDialog = null;
        mContext = null;
    }
}
