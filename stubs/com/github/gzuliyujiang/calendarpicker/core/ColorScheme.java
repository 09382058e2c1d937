/*
 * Stand-in for AndroidPicker CalendarPicker's colours: the selection colour (the confirm button's
 * background) and the stress colour (the start and end labels' text).
 */
package com.github.gzuliyujiang.calendarpicker.core;

import android.graphics.Color;

public class ColorScheme {

    private int daySelectBackgroundColor = Color.BLUE;
    private int dayStressTextColor = Color.BLACK;

    public ColorScheme daySelectBackgroundColor(int color) {
        daySelectBackgroundColor = color;
        return this;
    }

    public int daySelectBackgroundColor() {
        return daySelectBackgroundColor;
    }

    public ColorScheme dayStressTextColor(int color) {
        dayStressTextColor = color;
        return this;
    }

    public int dayStressTextColor() {
        return dayStressTextColor;
    }
}
