/*
 * Delegates drawing to drawable, which draws within its own bounds; until drawable is set, nothing
 * appears.
 */
package com.norterio.hwlg.common.drawables;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Placeholder handed to a TextView before a remote image arrives; draws drawable once it is set.
 */
public class URLDrawable extends BitmapDrawable {

    public Drawable drawable;

    @Override
    public void draw(Canvas canvas) {
        // This class never sets the inner drawable's bounds.
        if (drawable != null) drawable.draw(canvas);
    }
}
