/*
 * Passes every argument straight to GridLayoutManager and changes no behavior; it offers only this
 * full constructor.
 */
package com.norterio.hwlg.common.layout_manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The project's GridLayoutManager.
 */
public class BaseGridLayoutManager extends GridLayoutManager {

    public BaseGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
