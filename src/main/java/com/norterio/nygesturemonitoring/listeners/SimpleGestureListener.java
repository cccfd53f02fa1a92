/*
 * Maps GestureDetector's single-finger callbacks onto an OnVideoTouchListener. Long presses and
 * scroll steps pass straight through. A single-pointer down is reported before the base result is
 * returned. A fling becomes a left, right, up or down slip when its travel lies mainly along one
 * axis and its speed on that axis exceeds minVelocity.
 */
package com.norterio.nygesturemonitoring.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
    private OnVideoTouchListener mListener;
    private int minVelocity;

    public SimpleGestureListener(OnVideoTouchListener listener) {
        // The default threshold of 50 is compared with the absolute fling velocity that
        // GestureDetector reports.
        this.minVelocity = 50;
        this.setOnVideoTouchListener(listener);
    }

    public SimpleGestureListener(int minVelocity, OnVideoTouchListener listener) {
        this.minVelocity = minVelocity;
        this.setOnVideoTouchListener(listener);
    }

    public void setOnVideoTouchListener(OnVideoTouchListener listener) {
        if (listener == null) {
            listener = new OnVideoTouchListener();
        }

        this.mListener = listener;
    }

    public void onLongPress(MotionEvent event) {
        this.mListener.onLongPress(event);
    }

    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        return this.mListener.singleFingerOnSlipProcess(downEvent, moveEvent, distanceX, distanceY);
    }

    // Reports a fling along its dominant axis when it is faster than minVelocity
    public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
        // Travel is measured as down minus up, so a positive X difference means the finger moved
        // left. Example: down at (300,200), up at (100,220) and velocityX -1200 give an X travel
        // of 200 against a Y travel of 20, and 1200 > 50, so the result is
        // singleFingerSlipLeft(1200).
        if (downEvent.getX() - upEvent.getX() > 0.0F && Math.abs((int) (downEvent.getX() - upEvent.getX())) > Math.abs((int) (downEvent.getY() - upEvent.getY())) && Math.abs(velocityX) > this.minVelocity) {
            return this.mListener.singleFingerSlipLeft(Math.abs(velocityX));
        } else if (downEvent.getX() - upEvent.getX() < 0.0F && Math.abs((int) (downEvent.getX() - upEvent.getX())) > Math.abs((int) (downEvent.getY() - upEvent.getY())) && Math.abs(velocityX) > this.minVelocity) {
            return this.mListener.singleFingerSlipRight(Math.abs(velocityX));
        } else if (downEvent.getY() - upEvent.getY() > 0.0F && Math.abs((int) (downEvent.getY() - upEvent.getY())) > Math.abs((int) (downEvent.getX() - upEvent.getX())) && Math.abs(velocityY) > this.minVelocity) {
            return this.mListener.singleFingerSlipUp(Math.abs(velocityY));
        } else {
            // Distances are cast to int before they are compared. Equal truncated travel on both
            // axes, or a speed at or below minVelocity, therefore matches no branch and returns
            // false.
            return downEvent.getY() - upEvent.getY() < 0.0F && Math.abs((int) (downEvent.getY() - upEvent.getY())) > Math.abs((int) (downEvent.getX() - upEvent.getX())) && Math.abs(velocityY) > this.minVelocity ? this.mListener.singleFingerSlipDown(Math.abs(velocityY)) : false;
        }
    }

    public boolean onDown(MotionEvent event) {
        if (event.getPointerCount() == 1) {
            this.mListener.onDown(event);
        }

        // The returned value comes from the base class, not from the listener's onDown.
        return super.onDown(event);
    }
}
