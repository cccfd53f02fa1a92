/*
 * A FrameLayout that hands window insets to each child instead of stopping at the first child that
 * consumes them, and asks for a fresh inset pass whenever a child is added.
 * dispatchApplyWindowInsets lets the default dispatch run first. Then, if the incoming insets are
 * not consumed, it dispatches the same insets to every child in order and returns the last child's
 * result.
 */
package com.norterio.hwlg.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class FitSystemWindowFrameLayout extends FrameLayout {

    public FitSystemWindowFrameLayout(@NonNull Context context) {
        super(context);
    }

    public FitSystemWindowFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FitSystemWindowFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // The default dispatch applies the insets to this view and runs the framework's own child
        // loop.
        WindowInsets result = super.dispatchApplyWindowInsets(insets);
        // Hand the original insets to every child, not only the first one
        if (!insets.isConsumed()) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                // result is overwritten on each pass, so the last child's result is returned. With
                // no children, the value from super is returned.
                result = getChildAt(i).dispatchApplyWindowInsets(insets);
            }
        }

        return result;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // A child added after insets were applied would otherwise get none until the next inset
        // pass.
        ViewCompat.requestApplyInsets(child);
    }
}
