/*
 * Sets up a RecyclerView that sits in a scrolling parent: nested scrolling is switched as asked
 * and focus is turned off.
 */
package com.norterio.hwlg.common.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a RecyclerView inside a scrolling parent show all its rows.
 */
public class RecyclerViewUtil {

    /**
     * For a list inside a scroll view: the parent does the scrolling.
     */
    public static void setShowAllData(RecyclerView recyclerView) {
        setShowAllData(recyclerView, false);
    }

    /**
     * canScroll keeps nested scrolling on, for a list that scrolls itself. The list never takes
     * focus, so a parent scroll view does not jump to it.
     */
    public static void setShowAllData(RecyclerView recyclerView, boolean canScroll) {
        // With false, the list does not take part in nested scrolling, so its drags do not drive a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(canScroll);
        recyclerView.setFocusable(false);
        // Both flags are cleared, because focusable-in-touch-mode alone would still let the list
        // claim focus.
        recyclerView.setFocusableInTouchMode(false);
    }
}
