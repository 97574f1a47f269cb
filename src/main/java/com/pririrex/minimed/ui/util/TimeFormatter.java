package com.pririrex.minimed.ui.util;

import android.content.res.Resources;

import app.platform.TimeOfDay;
import rangefilter.RecordFilter;

/**
 * Interface for formatting using the preferred hour format.
 */
public interface TimeFormatter {
    /**
     * is24Hour selects a 24-hour clock instead of a 12-hour clock with a day-period marker.
     */
    String formatTimeOfDay(Resources resources, RecordFilter rangeFilter, TimeOfDay time, boolean is24Hour);
    String formatTime(long millis, boolean is24Hour);
}
