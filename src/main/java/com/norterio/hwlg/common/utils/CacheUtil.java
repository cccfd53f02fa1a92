/*
 * Measures and empties the app's internal and external cache folders by walking them recursively.
 * getTotalCacheSize adds up file lengths under both roots and formats the total in the first unit
 * it stays below. clearAllCache deletes contents depth first but keeps the two root folders. A
 * null or missing folder counts as zero bytes and as already cleared.
 */
package com.norterio.hwlg.common.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CacheUtil {

    /**
     * Total size of both cache folders as text, e.g. "512B", "1.50KB", "2.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        if (size < 1024) return size + "B";
        // Example: 1536 bytes is below 1024*1024, so 1536/1024f = 1.5 and the text is "1.50KB";
        // the fixed locale keeps the decimal point.
        if (size < 1024 * 1024) return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        // 1024*1024*1024 is 2^30, which still fits in int, so the bound does not overflow.
        if (size < 1024 * 1024 * 1024) return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
        return String.format(Locale.CHINA, "%.2fGB", size / 1024f / 1024f / 1024f);
    }

    /**
     * Deletes everything inside both cache folders. True if nothing failed to delete.
     */
    public static boolean clearAllCache(Context context) {
        boolean internal = deleteChildren(context.getCacheDir());
        // The external call sits on the left of &&, so it always runs; with internal first, a
        // failed internal clear would skip the external one.
        return deleteChildren(context.getExternalCacheDir()) && internal;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles gives null on an I/O error; that folder then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getFolderSize(child);
        }
        return size;
    }

    private static boolean deleteChildren(File dir) {
        if (dir == null || !dir.exists()) return true;
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A folder is emptied before its own delete, since File.delete fails on a
                // non-empty directory; a failure sets ok to false, but the loop goes on.
                if (child.isDirectory()) ok &= deleteChildren(child);
                ok &= child.delete();
            }
        }
        return ok;
    }
}
