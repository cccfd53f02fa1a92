package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView (not served): an AlertDialog with Android's DatePicker,
 * TimePicker (24h) and a seconds NumberPicker, each shown only if its fields are in the type.
 * "确定" hands the picked Date (hidden time fields 0, kept within the range) to the listener.
 */
public class TimePickerView {
    private final AlertDialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final NumberPicker secondPicker;
    private final boolean[] type;
    private final Calendar start, end;

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, boolean[] type,
                          Calendar start, Calendar end) {
        this.type = type;
        this.start = start;
        this.end = end;
        Calendar init = Calendar.getInstance();
        if (start != null && init.before(start)) init = start;
        datePicker = new DatePicker(context);
        if (start != null) datePicker.setMinDate(start.getTimeInMillis());
        if (end != null) datePicker.setMaxDate(end.getTimeInMillis());
        datePicker.updateDate(init.get(Calendar.YEAR), init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH));
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(init.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(init.get(Calendar.MINUTE));
        secondPicker = new NumberPicker(context);
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        secondPicker.setValue(init.get(Calendar.SECOND));
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        // Any one of year, month or day shows the whole DatePicker, and hour or minute the whole
        // TimePicker, whereas the library builds its own wheels and shows or hides each field's
        // wheel alone.
        if (type[0] || type[1] || type[2]) box.addView(datePicker);
        if (type[3] || type[4]) box.addView(timePicker);
        if (type[5]) box.addView(secondPicker);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(box);
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(scroll)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) ->
                        listener.onTimeSelect(picked().getTime(), ((AlertDialog) d).getButton(which)))
                .create();
    }

    private Calendar picked() {
        Calendar c = Calendar.getInstance();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                type[3] ? timePicker.getHour() : 0, type[4] ? timePicker.getMinute() : 0,
                type[5] ? secondPicker.getValue() : 0);
        c.set(Calendar.MILLISECOND, 0);
        if (start != null && c.before(start)) return start;
        if (end != null && c.after(end)) return end;
        return c;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
