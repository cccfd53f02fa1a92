/*
 * Keeps a content view sized to the window's visible display frame and reports whether the device
 * shows a software navigation bar. assistActivity attaches a helper only to views that do not fit
 * system windows. The helper listens for global layout passes, and whenever the frame's bottom or
 * right edge changes it writes the new value into the view's layout params and requests a layout.
 * The listener holds the only reference to the helper, which remembers the last applied height and
 * width.
 */
package com.norterio.hwlg.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

public class AndroidWorkaround {
    private View mChildOfContent;
    /**
     * Both start at 0, so the first layout pass applies any nonzero measured size.
     */
    private int usableHeightPrevious;
    private int usableWidthPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidWorkaround(View view) {
        mChildOfContent = view;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    public static void assistActivity(View content) {
        if (!content.getFitsSystemWindows()) {
            new AndroidWorkaround(content);
        }
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        // The system property qemu.hw.mainkeys overrides the resource: "1" means no navigation bar
        // and "0" means one; any reflection failure keeps the resource value.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }

        int usableWidthNow = computeUsableWidth();
        if (usableWidthNow != usableWidthPrevious) {
            frameLayoutParams.width = usableWidthNow;
            mChildOfContent.requestLayout();
            usableWidthPrevious = usableWidthNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Uses the bottom coordinate rather than the height, so with a 60 px status bar and a
        // frame from 60 to 1800 the view gets 1800, not 1740.
        return r.bottom;
    }

    private int computeUsableWidth() {

        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.right;
    }
}
