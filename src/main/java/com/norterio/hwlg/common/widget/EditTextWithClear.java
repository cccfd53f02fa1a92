package com.norterio.hwlg.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View whose constructors all lead to the three-argument one, passing a null attribute set
 * and a zero default style; it adds no drawing or editing behaviour of its own.
 */
public class EditTextWithClear extends View {
    public EditTextWithClear(Context context) {
        this(context, null);
    }

    public EditTextWithClear(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
}
