/*
 * Turns a pinch into separate zoom-in or zoom-out calls on an OnVideoTouchListener. It compares
 * each span that ScaleGestureDetector reports with the span saved at the previous step.
 * onScaleBegin seeds mLastSpan, and every onScale refreshes it afterwards.
 */
package com.norterio.nygesturemonitoring.listeners;

import android.util.Log;
import android.view.ScaleGestureDetector;

public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private static final String TAG = "ScaleListener";
    private OnVideoTouchListener mListener;
    private float mLastSpan;

    public ScaleListener(OnVideoTouchListener listener) {
        this.setOnVideoTouchListener(listener);
    }

    public void setOnVideoTouchListener(OnVideoTouchListener listener) {
        if (listener == null) {
            listener = new OnVideoTouchListener();
        }

        this.mListener = listener;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        this.mLastSpan = detector.getCurrentSpan();
        // Returning true lets the detector go on to deliver onScale calls for this gesture.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Log.e("ScaleListener", "onScaling");
        // A growing span between the fingers means zooming in; an unchanged span (the step that
        // begins the pinch) reports nothing
        if (detector.getCurrentSpan() != this.mLastSpan) {
            this.mListener.onScale(detector.getCurrentSpan() > this.mLastSpan);
        }
        // Example: a pinch that begins at span 200, then steps at 230 and 215, reports
        // onScale(true) and then onScale(false).
        this.mLastSpan = detector.getCurrentSpan();
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
