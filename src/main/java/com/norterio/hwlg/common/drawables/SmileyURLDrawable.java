/*
 * Draws nothing until bitmap is set, then stretches the whole bitmap into getBounds, so the
 * bounds, not the bitmap's size, decide the shown size.
 */
package com.norterio.hwlg.common.drawables;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * Placeholder handed to a TextView before an image is loaded; draws bitmap, once set, scaled into
 * its bounds.
 */
public class SmileyURLDrawable extends BitmapDrawable {

    public Bitmap bitmap;

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) canvas.drawBitmap(bitmap, null, getBounds(), getPaint());
    }
}
