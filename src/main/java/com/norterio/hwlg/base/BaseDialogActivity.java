/*
 * Turns the activity window into a bottom sheet. The height is chosen before BaseActivity.onCreate
 * so that its full-screen default doesn't apply; then the window is set to full width, that height
 * and bottom gravity.
 */
package com.norterio.hwlg.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.utils.Util;

/**
 * A screen shown as a sheet at the bottom: full width, and height px tall (3/4 of the screen
 * unless the subclass sets height before super.onCreate).
 */
public abstract class BaseDialogActivity<T extends BasePresenter> extends BaseActivity<T> {

    protected View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A 1920 px screen gives 1440 px; the multiply runs before the divide, so integer math
        // loses no precision.
        if (height == 0) height = Util.getScreenHeight() * 3 / 4;
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = height;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    protected View getRootView(int layoutId) {
        // Inflated with no parent, so the root's layout params are not applied until the view is
        // attached.
        return getLayoutInflater().inflate(layoutId, null);
    }
}
