/*
 * Stand-in for AndroidPicker CalendarPicker's range listener (see CalendarPicker).
 */
package com.github.gzuliyujiang.calendarpicker;

import java.util.Date;

public interface OnRangeDatePickListener {

    void onRangeDatePicked(Date startDate, Date endDate);
}
