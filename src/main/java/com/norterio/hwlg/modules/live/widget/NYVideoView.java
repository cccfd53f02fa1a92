/*
 * A TextureView that sends touch events through a GestureDetector, a double-tap listener and a
 * ScaleGestureDetector, all forwarding to one OnVideoTouchListener. It also reports second-pointer
 * down and up and the final finger lift to that listener directly. The listener must be set with
 * setOnVideoTouchListener before touches arrive, because onTouchEvent calls it with no null check.
 * The view's last size is kept in the public width and height fields.
 */
package com.norterio.hwlg.modules.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;

import com.norterio.nygesturemonitoring.listeners.AiwaysDoubleTapListener;
import com.norterio.nygesturemonitoring.listeners.OnVideoTouchListener;
import com.norterio.nygesturemonitoring.listeners.ScaleListener;
import com.norterio.nygesturemonitoring.listeners.SimpleGestureListener;

public class NYVideoView extends TextureView {
    private SimpleGestureListener mSimpleGestureListenerListener;
    private GestureDetector mGestureDetector;
    private OnVideoTouchListener mListener;
    private ScaleGestureDetector mScaleDetector;
    private AiwaysDoubleTapListener mAiwaysDoubleTapListener;
    private ScaleListener mScaleListener;
    public int width;
    public int height;

    public NYVideoView(Context context) {

        this(context, null);

    }

    public NYVideoView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

    }

    public NYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // mListener is still null here, so the helpers start without a listener.
        // setOnVideoTouchListener later pushes the real listener into each of them.
        mSimpleGestureListenerListener = new SimpleGestureListener(mListener);
        mAiwaysDoubleTapListener = new AiwaysDoubleTapListener(mListener);
        mScaleListener = new ScaleListener(mListener);
        mGestureDetector = new GestureDetector(context, mSimpleGestureListenerListener, null, true);
        mGestureDetector.setOnDoubleTapListener(mAiwaysDoubleTapListener);
        mScaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    public void setOnVideoTouchListener(OnVideoTouchListener listener) {
        mListener = listener;
        // Each of the three helpers holds its own reference, so each must be updated along with
        // mListener.
        mSimpleGestureListenerListener.setOnVideoTouchListener(listener);
        mAiwaysDoubleTapListener.setOnVideoTouchListener(listener);
        mScaleListener.setOnVideoTouchListener(listener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Both detectors see every event, and the result is true when either one consumed it.
        boolean gestureHandled = mGestureDetector.onTouchEvent(ev);
        boolean scaleHandled = mScaleDetector.onTouchEvent(ev);
        // unmasked action: only the second pointer's down/up are matched
        switch (ev.getAction()) {
            case MotionEvent.ACTION_POINTER_2_DOWN:
                mListener.onDoubleDown(ev);
                break;
            case MotionEvent.ACTION_POINTER_2_UP:
                mListener.onUp(ev);
                break;
            case MotionEvent.ACTION_UP:
                // ACTION_UP arrives only when the last pointer lifts.
                mListener.onAllUp(ev);
                break;
        }
        return gestureHandled | scaleHandled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Updated on every size change, so these fields hold 0 until the first layout.
        width   = w;
        height  = h;
    }
}
