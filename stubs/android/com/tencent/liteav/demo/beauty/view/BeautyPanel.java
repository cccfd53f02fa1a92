package com.tencent.liteav.demo.beauty.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.liteav.beauty.TXBeautyManager;

/**
 * Stand-in for the LiteAV demo module's beauty panel (no artifact): a "关闭" text and a 美颜
 * SeekBar (0-9) that sets the manager's beauty level.
 */
public class BeautyPanel extends LinearLayout {
    public TextView mTextClose;
    private final SeekBar beautyBar;
    private TXBeautyManager manager;

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xCC000000);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mTextClose = text("关闭");
        mTextClose.setGravity(Gravity.END);
        addView(mTextClose, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        beautyBar = row("美颜");
    }

    private TextView text(String s) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        return tv;
    }

    private SeekBar row(String label) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(text(label));
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(9);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (manager != null) manager.setBeautyLevel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    /** Shows the manager's current beauty level; moving the bar sets it. */
    public void setBeautyManager(TXBeautyManager manager) {
        this.manager = null;
        beautyBar.setProgress((int) manager.getBeautyLevel());
        this.manager = manager;
    }
}
