package com.pririrex.minimed.ui.util;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Reads the two-field formats from the app's string resources.
 */
public class ResourceSpanStringFormatter implements SpanStringFormatter {

    private final Resources resources;

    public ResourceSpanStringFormatter(Resources resources) {
        this.resources = resources;
    }

    @Override
    public SpannableString toSpannable(String text) {
        return new SpannableString(text == null ? "" : text);
    }

    @Override
    public CharSequence format(int stringId, SpannableString first, SpannableString second, Object span) {
        second.setSpan(span, 0, second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder result = new SpannableStringBuilder(resources.getString(stringId));
        replace(result, "%1$s", first);
        replace(result, "%2$s", second);
        return result;
    }

    private static void replace(SpannableStringBuilder text, String placeholder, CharSequence value) {
        int start = text.toString().indexOf(placeholder);
        if (start >= 0) {
            text.replace(start, start + placeholder.length(), value);
        }
    }
}
