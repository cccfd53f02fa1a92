/*
 * A custom View that owns a boolean state and draws it in onDraw. It sizes itself to 44x24 dp
 * unless the parent fixes the size. Padding insets the track. The state changes through
 * setChecked, which only redraws, or through performClick, which also reports to the listener.
 * Both colours are read once from resources in the constructor.
 */
package com.norterio.hwlg.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norterio.hwlg.R;

/**
 * An on/off switch: a rounded track (theme colour when on, grey when off) with a white knob at the
 * right when on, at the left when off. A tap flips the state, tells the OnCheckedChangeListener,
 * then runs the click listener, which reads the new state. setChecked only changes the state.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    /**
     * One Paint serves both the track and the knob, so onDraw sets its colour before each shape.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private final int mOnColor;
    private final int mOffColor;
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOnColor = ContextCompat.getColor(context, R.color.color_theme);
        mOffColor = ContextCompat.getColor(context, R.color.color_d8);
        // Without this, taps would not reach performClick, and the switch would never toggle by
        // touch.
        setClickable(true);
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Changes the state without calling the OnCheckedChangeListener.
     */
    public void setChecked(boolean checked) {
        // Setting the same value returns early, which skips a needless redraw.
        if (mChecked == checked) return;
        mChecked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    /**
     * A user tap: flips the state and reports it before the click listener runs.
     */
    @Override
    public boolean performClick() {
        // The state is flipped before the listener and super.performClick run, so both already see
        // the new value.
        setChecked(!mChecked);
        if (mListener != null) mListener.onCheckedChanged(this, mChecked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps an EXACTLY size from the parent and caps the default at an AT_MOST
        // limit. For example, at density 2 the default is 88x48 px.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        mTrack.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        mPaint.setColor(mChecked ? mOnColor : mOffColor);
        // A corner radius of half the height makes both ends of the track semicircles.
        canvas.drawRoundRect(mTrack, h / 2, h / 2, mPaint);
        // The knob is 2 dp smaller than half the track height. For example, h = 48 px at density 2
        // gives a radius of 24 - 4 = 20 px.
        float radius = h / 2 - 2 * getResources().getDisplayMetrics().density;
        // The knob centre sits h/2 in from the chosen end, so it lies concentric with that rounded
        // cap.
        float cx = mChecked ? mTrack.right - h / 2 : mTrack.left + h / 2;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, mTrack.centerY(), radius, mPaint);
    }
}
