/*
 * A single-line TextView that scrolls overflowing text endlessly. Only the two-argument
 * constructor exists, so the view is made by inflating layout XML. The isFocused override keeps
 * the marquee running whether or not the view really has focus.
 */
package com.norterio.hwlg.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that keeps scrolling sideways when it is too long, without needing focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee forever instead of stopping after a few passes.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * The marquee runs only in a focused view, so this one always says it is focused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
