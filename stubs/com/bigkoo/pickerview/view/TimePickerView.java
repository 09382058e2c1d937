/*
 * Stand-in for Android-PickerView 4.x's TimePickerView: show() opens a dialog (at the bottom of
 * the screen unless isDialog) with cancel, title and submit in a top bar and a NumberPicker wheel
 * with its label for each field that setType turns on. It opens on setDate (default now) kept
 * inside setRangDate; submit clamps the picked moment into that range, closes the dialog and calls
 * onTimeSelect(date, null). Fields without a wheel keep the opening value.
 */
package com.bigkoo.pickerview.view;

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

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions options;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text(context, options.textContentCancel, options.textColorCancel, options.textSizeSubmitCancel);
        TextView title = text(context, options.textContentTitle, options.textColorTitle, options.textSizeTitle);
        TextView submit = text(context, options.textContentConfirm, options.textColorConfirm, options.textSizeSubmitCancel);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int minYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int maxYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        int[] min = {minYear, 1, 1, 0, 0, 0};
        // Only the year wheel follows setRangDate; the month and day wheels keep these full ranges
        // even in the first and last year, where the library narrows them, so an out-of-range pick
        // is only pulled back by clamp on submit.
        int[] max = {maxYear, 12, 31, 23, 59, 59};
        Calendar date = clamp(options.date != null ? options.date : Calendar.getInstance());
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            wheel.setWrapSelectorWheel(options.cyclic);
            TextView label = text(context, options.labels[i], options.textColorTitle, options.textSizeSubmitCancel);
            if (!options.type[i]) {
                wheel.setVisibility(View.GONE);
                label.setVisibility(View.GONE);
            }
            row.addView(wheel);
            row.addView(label);
            wheels[i] = wheel;
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(row);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void show() {
        dialog.show();
        if (!options.isDialog) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void submit() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1,
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        // The day wheel always runs 1 to 31, where the library's shrinks to the month's length, so
        // the day is cut to fit here: 31 picked in February 2023 gives the 28th.
        picked.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        dialog.dismiss();
        options.timeSelectListener.onTimeSelect(clamp(picked).getTime(), null);
    }

    private Calendar clamp(Calendar date) {
        if (options.startDate != null && date.before(options.startDate)) {
            return options.startDate;
        }
        if (options.endDate != null && date.after(options.endDate)) {
            return options.endDate;
        }
        return date;
    }

    private static TextView text(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }
}
