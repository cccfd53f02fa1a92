/*
 * Lazily created singleton that holds the system ClipboardManager and replaces the primary clip
 * with plain text on each copy.
 */
package com.norterio.hwlg.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.norterio.hwlg.app.App;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardUtils {

    private static ClipboardUtils instance;
    private final ClipboardManager mClipboardManager;

    private ClipboardUtils() {
        // The manager is fetched once, on the first getInstance, and reused by every later copy.
        mClipboardManager = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static synchronized ClipboardUtils getInstance() {
        if (instance == null) instance = new ClipboardUtils();
        return instance;
    }

    public void copyText2Clipboard(String text) {
        // "text" is the clip's label, not its content; the new clip replaces whatever the
        // clipboard held.
        mClipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
