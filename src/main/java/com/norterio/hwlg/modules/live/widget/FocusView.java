/*
 * Shows a focus marker at a touch point for 2 seconds, then makes it invisible through a
 * Handler-posted Runnable. Each new showView cancels the pending hide and restarts the timer.
 */
package com.norterio.hwlg.modules.live.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norterio.hwlg.R;

public class FocusView extends FrameLayout {

    private Handler mHandler;
    private Runnable mHideView = () -> setVisibility(View.INVISIBLE);

    public FocusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig(context);
    }

    public FocusView(@NonNull Context context) {
        this(context, null);
    }

    public FocusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initConfig(Context context){
        inflate(context, R.layout.view_live_focus, this);
        mHandler = new Handler();
    }

    private void hideView(){
        mHandler.postDelayed(mHideView, 2000);
    }

    public void showView(int x, int y){
        mHandler.removeCallbacks(mHideView);
        int width = getWidth();
        int height = getHeight();
        // Only y is centred: with height 80, a touch at y 50 puts the top at 10, while a touch at
        // y 30 clamps to 0. Before the first layout, width and height are 0, which gives a
        // zero-size box.
        x = Math.max(x, 0);
        y = Math.max(y - (int)(height/2f), 0);
        layout(x, y, x + width, y + height);
        setVisibility(View.VISIBLE);
        hideView();
    }
}
