/*
 * A RecyclerView that reports zero strength for its left and top fading edges, so when fading
 * edges are enabled only the right and bottom edges fade. Its constructors simply pass through to
 * RecyclerView.
 */
package com.norterio.hwlg.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FadeRecyclerView extends RecyclerView {
    public FadeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FadeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        // A strength of 0 means no fade is drawn on this edge, whatever the scroll position.
        return 0;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0;
    }
}
