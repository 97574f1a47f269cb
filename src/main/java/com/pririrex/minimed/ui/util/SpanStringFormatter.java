package com.pririrex.minimed.ui.util;

import android.text.SpannableString;

/**
 * Fills a two-field string resource with styled texts.
 */
public interface SpanStringFormatter {

    SpannableString toSpannable(String text);

    /**
     * The resource's %1$s takes the first text and its %2$s the second, which gets the span (for
     * example a smaller size for a unit).
     */
    CharSequence format(int stringId, SpannableString first, SpannableString second, Object span);
}
