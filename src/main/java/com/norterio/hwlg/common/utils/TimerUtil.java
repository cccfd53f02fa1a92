/*
 * Runs a 60-second countdown on a TextView, disabling it and showing the remaining seconds each
 * second, then re-enabling it with a finish text.
 */
package com.norterio.hwlg.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimerUtil {
    /**
     * Each instance's timer updates the TextView passed to its own constructor.
     */
    private TextView tv;
    private String finishText = "重新发送";

    public TimerUtil(TextView tv) {
        this.tv = tv;
    }

    public TimerUtil(TextView tv, String text) {
        this.tv = tv;
        finishText = text;
    }

    /**
     * Field initializers run before the constructor body, but tv and finishText are read only when
     * the timer ticks, after construction. With 59000 ms left, the view shows "59秒".
     */
    public CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            tv.setEnabled(false);
            tv.setText("" + millisUntilFinished / 1000 + "秒");
        }

        //倒计时结束时的操作
        public void onFinish() {
            tv.setEnabled(true);
            tv.setText(finishText);
        }
    };

    public void timersStart() {
        timer.start();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
