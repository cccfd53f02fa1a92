/*
 * Adds nothing to LinearLayoutManager; both constructors pass their arguments through.
 */
package com.norterio.hwlg.common.layout_manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The project's LinearLayoutManager, for code and for layouts (app:layoutManager).
 */
public class BaseLinearLayoutManager extends LinearLayoutManager {

    public BaseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Used when a layout names this class in app:layoutManager.
     */
    public BaseLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // RecyclerView looks up this four-argument signature by reflection when it inflates a
        // layout, so the signature must stay exactly as it is.
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
