/*
 * Static helpers: screen size and dp-to-px conversion through the App context, lowercase hex MD5
 * of a string, and the app's version name. Both dip2px forms end in ToastUtil.dip2px, and the
 * one-argument form supplies App.getContext().
 */
package com.norterio.hwlg.common.utils;

import android.content.Context;

import com.norterio.hwlg.app.App;

import java.security.MessageDigest;

/**
 * Screen size, dp conversion, MD5 and version name.
 */
public class Util {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return App.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight() {
        return App.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dpValue) {
        return dip2px(App.getContext(), dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return ToastUtil.dip2px(context, dpValue);
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes.
     */
    public static String MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so %02x always gives two digits; for
                // example, byte -1 gives "ff". The 16 MD5 bytes make 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Every Java platform must provide MD5 and UTF-8, so this path is in practice reached
            // by a null str, whose NullPointerException is wrapped here.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's versionName, or "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
