/*
 * Status bar helpers. One reads the bar's height from the platform dimen resource. The other makes
 * the window draw behind a transparent bar, with dark or light status text set by a flag.
 */
package com.norterio.hwlg.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar height and a transparent status bar over the content.
 */
public class SatusBarUtil {

    /**
     * Height of the system status bar in px, 0 if the system names none.
     */
    public static int getStatusBarHeight(Activity activity) {
        // Looked up by name at run time; id 0 means the platform has no such dimen.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Lays the window out under a transparent status bar, with dark status text if darkText, else
     * light text.
     */
    public static void setStatusTextColor(boolean darkText, Window window) {
        // The translucent flag would keep its own tint over the colour set below, so it is cleared
        // first. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN puts content under the bar, so the layout has to add
        // getStatusBarHeight padding itself; LAYOUT_STABLE keeps the insets steady.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // LIGHT_STATUS_BAR exists from API 23; below that, the text stays light even when darkText
        // is true.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces every earlier system UI flag, so a call with darkText false clears a
        // dark-text setting made before.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
