/*
 * Maps each annunciation kind to five resource ids: primary, status bar, content and marker colors
 * plus a pump icon. The values are R ids, not resolved colors, so callers must look them up
 * through resources. Only code in this package can read the marker and status bar getters. ALERT
 * is the only constant whose content color resource differs from the other three.
 */
package com.pririrex.minimed.ui.home;

import com.pririrex.diabetes.minimedmobile.us.R;

public enum AnnunciationType {
    ALARM(R.color.annunciation_alarm, R.color.annunciation_alarm_dark, R.color.annunciation_tint_light, R.color.annunciation_alarm_marker, R.drawable.pump_alarm),
    ALERT(R.color.annunciation_alert, R.color.annunciation_alert_dark, R.color.annunciation_tint_dark, R.color.annunciation_alert_marker, R.drawable.pump_alert),
    REMINDER(R.color.annunciation_reminder, R.color.annunciation_reminder_dark, R.color.annunciation_tint_light, R.color.annunciation_reminder_marker, R.drawable.pump_reminder),
    INFO(R.color.annunciation_info, R.color.annunciation_info_dark, R.color.annunciation_tint_light, R.color.annunciation_info_marker, R.drawable.pump_info);

    private final int primaryColor;
    private final int statusBarColor;
    private final int iconRes;
    private final int contentColor;
    private final int markerColor;

    /**
     * The parameter order is not the field declaration order. In each constant the icon comes last
     * and the content color third, so new constants must follow that order.
     */
    AnnunciationType(int primaryColor, int statusBarColor, int contentColor, int markerColor, int iconRes) {
        this.primaryColor = primaryColor;
        this.statusBarColor = statusBarColor;
        this.contentColor = contentColor;
        this.markerColor = markerColor;
        this.iconRes = iconRes;
    }

    public int getContentColor() {
        return contentColor;
    }

    public int getIconRes() {
        return iconRes;
    }

    int getMarkerColor() {
        return markerColor;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    int getStatusBarColor() {
        return statusBarColor;
    }

}
