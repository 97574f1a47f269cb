package com.pririrex.minimed.ui.home.infobox;

import app.infobox.GraphIconSet;

/**
 * One info box's content: its text, its formatted time, its art, and whether the small layout
 * (a sensor reading's message) is used.
 */
public final class InfoBoxMessage {

    public final CharSequence text;
    public final String timestamp;
    public final GraphIconSet iconSet;
    public final boolean useSmallLayout;

    public InfoBoxMessage(CharSequence text, String timestamp, GraphIconSet iconSet, boolean useSmallLayout) {
        this.text = text;
        this.timestamp = timestamp;
        this.iconSet = iconSet;
        this.useSmallLayout = useSmallLayout;
    }
}
