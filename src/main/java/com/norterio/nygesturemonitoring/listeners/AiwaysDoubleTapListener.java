/*
 * Adapts GestureDetector's double-tap callbacks onto an OnVideoTouchListener: a confirmed single
 * tap is passed on as onSingleTapUp and a double tap as onDoubleTap, each returning the listener's
 * result.
 */
package com.norterio.nygesturemonitoring.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class AiwaysDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    private OnVideoTouchListener mListener;

    public AiwaysDoubleTapListener(OnVideoTouchListener listener) {
        this.setOnVideoTouchListener(listener);
    }

    /**
     * A null listener is replaced with a fresh OnVideoTouchListener, so mListener is never null
     * when a callback runs.
     */
    public void setOnVideoTouchListener(OnVideoTouchListener listener) {
        if (listener == null) {
            listener = new OnVideoTouchListener();
        }

        this.mListener = listener;
    }

    public boolean onSingleTapConfirmed(MotionEvent event) {
        return this.mListener.onSingleTapUp(event);
    }

    public boolean onDoubleTap(MotionEvent event) {
        return this.mListener.onDoubleTap(event);
    }

    public boolean onDoubleTapEvent(MotionEvent event) {
        return true;
    }
}
