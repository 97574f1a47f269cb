/*
 * Immutable label with an int minimum and maximum. Values are stored as given, without checking
 * their order.
 */
package com.pririrex.minimed.ui.home;

public class PageLabel {
    public final String label;
    public final int minValue;
    public final int maxValue;

    public PageLabel(String label, int minValue, int maxValue) {
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
