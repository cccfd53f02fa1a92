/*
 * Wraps one app-wide SharedPreferences file, named by NAME and opened in private mode, behind
 * static typed getters and setters. Each value type has an overload taking a Context and one
 * without, which forwards to the first using a Context captured from App when the class loads.
 * Getters fall back to a caller default, or to the empty string, 0, 0.0f or false, when the key is
 * absent. Setters write one key per call and commit it synchronously. A key must be read back with
 * the type it was written with, since SharedPreferences throws ClassCastException on a type
 * mismatch.
 */
package com.norterio.hwlg.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norterio.hwlg.app.App;

public class SharedPreferencesUtil {

    /**name表示配置文件的名字*/
    public static String NAME = "HWLGConfig"; //配置文件的名字
    /**
     * Captured once, when the class is first used, so App.getContext() must already return a
     * context by then; otherwise every overload without a Context parameter throws
     * NullPointerException.
     */
    private static Context mContext = App.getContext();

    public static String getSharePreStr(Context mContext, String key) {
        SharedPreferences sp_str = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // An absent key reads as the empty string, not null.
        return sp_str.getString(key, "");
    }

    public static String getSharePreStr(Context mContext, String key, String str) {
        SharedPreferences sp_str = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sp_str.getString(key, str);
    }

    public static String getSharePreStr(String key, String str) {
        return getSharePreStr(mContext, key, str);
    }

    public static String getSharePreStr(String key) {
        return getSharePreStr(mContext, key);
    }

    public static int getSharePreInt(Context mContext, String key) {
        SharedPreferences sp_int = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sp_int.getInt(key, 0);
    }

    public static int getSharePreInt(Context mContext, String key, int intvalue) {
        SharedPreferences sp_int = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sp_int.getInt(key, intvalue);
    }

    public static int getSharePreInt(String key, int intvalue) {
        return getSharePreInt(mContext, key, intvalue);
    }

    public static int getSharePreInt(String key) {
        return getSharePreInt(mContext, key);
    }

    public static float getSharePreFloat(Context mContext, String key, float floatValue) {
        SharedPreferences sp_float = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sp_float.getFloat(key, floatValue);
    }

    public static float getSharePreFloat(String key, float floatValue) {
        return getSharePreFloat(mContext, key, floatValue);
    }

    public static float getSharePreFloat(Context mContext, String key) {
        return getSharePreFloat(mContext, key, 0.0f);
    }

    public static float getSharePreFloat(String key) {
        return getSharePreFloat(mContext, key, 0.0f);
    }

    public static boolean getSharePreBoolean(Context mContext, String key) {
        return getSharePreBoolean(mContext, key, false);
    }

    public static boolean getSharePreBoolean(Context mContext, String key, boolean value) {
        SharedPreferences sp_boolean = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sp_boolean.getBoolean(key, value);
    }

    public static boolean getSharePreBoolean(String key) {
        return getSharePreBoolean(mContext, key);
    }

    public static boolean getSharePreBoolean(String key, boolean value) {
        return getSharePreBoolean(mContext, key, value);
    }

    public static void putSharePre(Context mContext, String key, String value) {
        SharedPreferences.Editor spEditor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        // commit() persists on the calling thread before returning. Passing a null value removes
        // the key, because that is how SharedPreferences handles putString with null.
        spEditor.putString(key, value).commit();
    }

    public static void putSharePre(String key, String value) {
        putSharePre(mContext, key, value);
    }

    public static void putSharePre(Context mContext, String key, int value) {
        SharedPreferences.Editor spEditor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        spEditor.putInt(key, value).commit();
    }

    public static void putSharePre(String key, int value) {
        putSharePre(mContext, key, value);
    }

    public static void putSharePre(Context mContext, String key, float value) {
        SharedPreferences.Editor spEditor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        spEditor.putFloat(key, value).commit();
    }

    public static void putSharePre(String key, float value) {
        putSharePre(mContext, key, value);
    }

    /**
     * Takes a boxed Boolean so that a literal true or false picks this overload. The value is
     * unboxed for putBoolean, so it must not be null.
     */
    public static void putSharePre(Context mContext, String key, Boolean value) {
        SharedPreferences.Editor spEditor = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        spEditor.putBoolean(key, value).commit();
    }

    public static void putSharePre(String key, Boolean value) {
        putSharePre(mContext, key, value);
    }

}
