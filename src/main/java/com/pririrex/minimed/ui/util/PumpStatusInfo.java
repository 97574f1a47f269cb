package com.pririrex.minimed.ui.util;

/**
 * One status item as StatusIconMapper computes it: the icon, its short text, the longer details
 * (may hold HTML) and an optional text drawn on top of the icon.
 */
public class PumpStatusInfo {

    public final int iconResId;
    public final String text;
    public final String detailsHtml;
    public final String textOnTop;

    public PumpStatusInfo(int iconResId, String text, String detailsHtml) {
        this(iconResId, text, detailsHtml, null);
    }

    public PumpStatusInfo(int iconResId, String text, String detailsHtml, String textOnTop) {
        this.iconResId = iconResId;
        this.text = text;
        this.detailsHtml = detailsHtml;
        this.textOnTop = textOnTop;
    }
}
