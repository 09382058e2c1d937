/*
 * Stand-in for AndroidPicker's CalendarPicker (com.github.gzuliyujiang.calendarpicker): a dialog
 * with a start row and an end row of year/month/day wheels (NumberPickers) instead of a month
 * grid. It opens on the selected range (default today to today) inside the range set by
 * setRangeDate; "确定" clamps both days into that range, puts them in order, keeps them as the
 * selection for the next show, closes the dialog and calls onRangeDatePicked with each day at
 * 00:00.
 */
package com.github.gzuliyujiang.calendarpicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.github.gzuliyujiang.calendarpicker.core.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * The wheels are built once in the constructor, and each show() refills them from the kept
 * selection, so setRangeDate and setSelectedDate only take effect on the next show. A selection of
 * 0 counts as unset and opens on today. The year wheel spans the range's years, or 1900 to 2100
 * when no range is set, while the month and day wheels always span 1–12 and 1–31. On confirm, a
 * day past the month's end is cut back to the last day, so 31 February 2023 reads as 28 February,
 * before clamping and ordering.
 */
public class CalendarPicker extends Dialog {

    private final NumberPicker[] startWheels = new NumberPicker[3];
    private final NumberPicker[] endWheels = new NumberPicker[3];
    private final TextView startLabel;
    private final TextView endLabel;
    private final TextView confirm;
    private Date minDate;
    private Date maxDate;
    private long selectedStart;
    private long selectedEnd;
    private ColorScheme colorScheme = new ColorScheme();
    private OnRangeDatePickListener listener;

    public CalendarPicker(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        startLabel = text(activity, "开始");
        endLabel = text(activity, "结束");
        root.addView(row(activity, startLabel, startWheels));
        root.addView(row(activity, endLabel, endWheels));

        LinearLayout buttons = new LinearLayout(activity);
        TextView cancel = text(activity, "取消");
        confirm = text(activity, "确定");
        confirm.setTextColor(Color.WHITE);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    public void setRangeDate(Date minDate, Date maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public void setSelectedDate(long startTimeInMillis, long endTimeInMillis) {
        selectedStart = startTimeInMillis;
        selectedEnd = endTimeInMillis;
    }

    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }

    public void setOnRangeDatePickListener(OnRangeDatePickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        long now = System.currentTimeMillis();
        int minYear = minDate != null ? DateUtils.calendar(minDate).get(Calendar.YEAR) : 1900;
        int maxYear = maxDate != null ? DateUtils.calendar(maxDate).get(Calendar.YEAR) : 2100;
        fill(startWheels, minYear, maxYear, clamp(dayOf(new Date(selectedStart != 0 ? selectedStart : now))));
        fill(endWheels, minYear, maxYear, clamp(dayOf(new Date(selectedEnd != 0 ? selectedEnd : now))));
        startLabel.setTextColor(colorScheme.dayStressTextColor());
        endLabel.setTextColor(colorScheme.dayStressTextColor());
        confirm.setBackgroundColor(colorScheme.daySelectBackgroundColor());
        super.show();
    }

    private void confirm() {
        Calendar start = clamp(read(startWheels));
        Calendar end = clamp(read(endWheels));
        if (end.before(start)) {
            Calendar earlier = end;
            end = start;
            start = earlier;
        }
        selectedStart = start.getTimeInMillis();
        selectedEnd = end.getTimeInMillis();
        dismiss();
        if (listener != null) {
            listener.onRangeDatePicked(start.getTime(), end.getTime());
        }
    }

    private Calendar clamp(Calendar day) {
        if (minDate != null && day.before(dayOf(minDate))) {
            return dayOf(minDate);
        }
        if (maxDate != null && day.after(dayOf(maxDate))) {
            return dayOf(maxDate);
        }
        return day;
    }

    private static Calendar dayOf(Date date) {
        Calendar day = DateUtils.calendar(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static Calendar read(NumberPicker[] wheels) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        day.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), day.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return day;
    }

    private static void fill(NumberPicker[] wheels, int minYear, int maxYear, Calendar day) {
        wheels[0].setMinValue(minYear);
        wheels[0].setMaxValue(maxYear);
        wheels[0].setValue(day.get(Calendar.YEAR));
        wheels[1].setValue(day.get(Calendar.MONTH) + 1);
        wheels[2].setValue(day.get(Calendar.DAY_OF_MONTH));
    }

    private static LinearLayout row(Context context, TextView label, NumberPicker[] wheels) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.addView(label);
        String[] units = {"年", "月", "日"};
        int[] max = {2100, 12, 31};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setMinValue(1);
            wheels[i].setMaxValue(max[i]);
            row.addView(wheels[i]);
            row.addView(text(context, units[i]));
        }
        return row;
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }
}
