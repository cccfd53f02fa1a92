/*
 * Shapes a screen as a floating box. changeActivitySize edits window attributes and
 * changeRootViewSize edits a view's layout params, both from the same width and height helpers so
 * the two agree. setEnterAnim replaces the pending transition of a screen that was just started.
 */
package com.norterio.hwlg.common.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.norterio.hwlg.R;

/**
 * Makes an activity look like a dialog: a centred box 4/5 of the screen wide and 3/5 high, and
 * the slide-up enter animation for screens opened as a sheet.
 */
public class CommentActivityUtils {

    /**
     * Call right after startActivity: the new screen slides in from the bottom.
     */
    public static void setEnterAnim(Activity activity) {
        // An exit animation of 0 leaves the outgoing screen unanimated; the override applies only
        // to the transition that is pending right now.
        activity.overridePendingTransition(R.anim.anim_tran_from_bottom_in, 0);
    }

    /**
     * Sizes the activity's window to the dialog box and dims what is behind it.
     */
    public static void changeActivitySize(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Example: on a 1080x1920 screen the window becomes 864x1152.
        params.width = getDialogWidth();
        params.height = getDialogHeight();
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.5f;
        activity.getWindow().setAttributes(params);
        // dimAmount has an effect only when FLAG_DIM_BEHIND is set, so both are needed.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Sizes an attached root view to the same box as changeActivitySize.
     */
    public static void changeRootViewSize(View rootView) {
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = getDialogWidth();
        params.height = getDialogHeight();
        // setLayoutParams is what requests the relayout; editing params alone would not resize the
        // view.
        rootView.setLayoutParams(params);
    }

    private static int getDialogWidth() {
        // Multiplying before dividing keeps integer precision: 1080*4/5 = 864.
        return Util.getScreenWidth() * 4 / 5;
    }

    private static int getDialogHeight() {
        return Util.getScreenHeight() * 3 / 5;
    }
}
