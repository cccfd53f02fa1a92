/*
 * Serves as the default set of callbacks that the gesture adapters in this package forward to.
 * Each method only logs or does nothing and returns false where it returns a value, so a subclass
 * overrides just the gestures it needs. The adapters create one of these when they are given null.
 */
package com.norterio.nygesturemonitoring.listeners;

import android.util.Log;
import android.view.MotionEvent;

public class OnVideoTouchListener {
    private String TAG = "OnVideoTouchListener";

    public OnVideoTouchListener() {
    }

    public boolean onSingleTapUp(MotionEvent event) {
        Log.e(this.TAG, "onSingleTapUp x：" + event.getX() + " y：" + event.getY());
        return false;
    }

    public boolean onDown(MotionEvent event) {
        Log.e(this.TAG, "onDown");
        return false;
    }

    public boolean onUp(MotionEvent event) {
        Log.e(this.TAG, "onUp");
        return false;
    }

    public boolean singleFingerSlipUp(float velocity) {
        Log.e(this.TAG, "singleFingerSlipUp");
        return false;
    }

    public boolean singleFingerSlipDown(float velocity) {
        Log.e(this.TAG, "singleFingerSlipDown");
        return false;
    }

    public boolean singleFingerSlipLeft(float velocity) {
        Log.e(this.TAG, "singleFingerSlipLeft");
        return false;
    }

    public boolean singleFingerSlipRight(float velocity) {
        Log.e(this.TAG, "singleFingerSlipRight");
        return false;
    }

    public boolean onDoubleDown(MotionEvent event) {
        Log.e(this.TAG, "onDoubleDown");
        return false;
    }

    public void onAllUp(MotionEvent event) {
        Log.e(this.TAG, "onAllUp");
    }

    /**
     * Receives every scroll step from SimpleGestureListener.onScroll, and its return value becomes
     * onScroll's result.
     */
    public boolean singleFingerOnSlipProcess(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        return false;
    }

    public void onLongPress(MotionEvent event) {
    }

    public boolean onDoubleTap(MotionEvent event) {
        return false;
    }

    /**
     * ScaleListener passes true when the finger span grew since its previous step and false when
     * it shrank.
     */
    public boolean onScale(boolean zoomIn) {
        return false;
    }
}
