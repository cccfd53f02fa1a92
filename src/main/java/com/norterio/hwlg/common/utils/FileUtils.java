/*
 * Starts the app update: passes the download URL and the progress widgets to
 * OkHttpDownloadApk.download.
 */
package com.norterio.hwlg.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norterio.hwlg.net.download.OkHttpDownloadApk;

/**
 * App update file work.
 */
public class FileUtils {

    /**
     * Downloads the APK at url, showing progress in the update dialog's pb and tv, then installs
     * it. context must be an Activity.
     */
    public static void updateApk(Context context, Dialog dialog, String url, ProgressBar pb, TextView tv) {
        // A context that is not an Activity makes this cast throw ClassCastException.
        OkHttpDownloadApk.download(url, pb, tv, (Activity) context);
    }
}
