package com.pririrex.minimed.ui.util;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristic;

import java.util.Locale;

/**
 * Wraps texts so that they keep their direction inside text of the locale's direction.
 */
public class DefaultUiUtils {

    public String wrap(String text, Locale locale, TextDirectionHeuristic heuristic) {
        return BidiFormatter.getInstance(locale).unicodeWrap(text, heuristic);
    }
}
