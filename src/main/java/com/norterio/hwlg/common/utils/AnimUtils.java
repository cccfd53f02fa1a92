/*
 * Animates an activity window's alpha attribute between 1.0 and 0.7 over 300 ms, in the direction
 * that isStart selects.
 */
package com.norterio.hwlg.common.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.WindowManager;

public class AnimUtils {
    /**
     * 开始视图窗体背景透明度动画
     * @param activity 目标窗体
     * @param isStart true 时由 1.0 变暗到 0.7，否则由 0.7 恢复到 1.0
     */
    public static void startBgAnimation(final Activity activity, boolean isStart) {
        float start = 0;
        float end = 0;
        if (isStart) {
            start = 1.0f;
            end = 0.7f;
        } else {
            start = 0.7f;
            end = 1.0f;
        }
        // The dim-behind flag is added for both directions and is never cleared here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(300);
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.alpha = (float) animation.getAnimatedValue();
                // params is re-applied through setAttributes on every frame, because changing the
                // field alone does not update the window.
                activity.getWindow().setAttributes(params);
            }
        });
        valueAnimator.start();
    }
}
