package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for UMeng analytics setup (not served): analytics is not rebuilt, so this does nothing. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    /**
     * The enabled argument is ignored here, unlike the UMeng SDK, where it turns the SDK's log
     * output on or off.
     */
    public static void setLogEnabled(boolean enabled) {
    }
}
