/*
 * Shows an exposure slider near a touch point and reports slider moves as exposure values through
 * OnChangeExposureCallback. showView places and reveals the view, and a Runnable posted on a
 * Handler hides it 2 seconds after the last show or slider release. Touching the slider cancels
 * that pending hide.
 */
package com.norterio.hwlg.modules.live.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.live.listeners.OnChangeExposureCallback;

public class ExposureFocusView extends FrameLayout {

    private SeekBar seekBar;
    private Handler mHandler;
    /**
     * INVISIBLE keeps the view's layout space, unlike GONE.
     */
    private Runnable mHideView = () -> setVisibility(View.INVISIBLE);
    private OnChangeExposureCallback mCallback;

    public ExposureFocusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig(context);
    }

    public ExposureFocusView(@NonNull Context context) {
        this(context, null);
    }

    public ExposureFocusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initConfig(Context context){
        inflate(context, R.layout.view_live_exposure_focus, this);
        // The no-argument Handler binds to the looper of the thread that builds the view, so hides
        // run on that thread.
        mHandler = new Handler();
        seekBar = findViewById(R.id.cb_camera_exposure_progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
               if(mCallback != null){
                   // Fires for programmatic changes too, including the reset in showView. Progress
                   // 10 gives 0.5, and progress 40 gives 2.0.
                   mCallback.onUpdateExposure((float)progress/20);
               }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mHandler.removeCallbacks(mHideView);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                hideView();
            }
        });
    }

    private void hideView(){
        mHandler.postDelayed(mHideView, 2000);
    }

    public void showView(int x, int y){
        mHandler.removeCallbacks(mHideView);
        int width = getWidth();
        int height = getHeight();
        // Example: height 300 with seek bar top 20 and seek bar height 40 gives x minus 120, and
        // width 200 gives y minus 100; both clamp at 0. The new box is height wide and width tall.
        x = Math.max(x - (int)((height - seekBar.getHeight() - seekBar.getTop())/2f), 0);
        y = Math.max(y - (int)(width/2f), 0);
        seekBar.setProgress(seekBar.getMax()/2);
        layout(x, y, x + height, y + width);
        setVisibility(View.VISIBLE);
        hideView();
    }

    public void setOnChangeExposureCallback(OnChangeExposureCallback callback){
        mCallback = callback;
    }
}
