/*
 * Static helpers that compare floats within a tolerance, round them to a set number of decimal
 * places through BigDecimal, and format the rounded value as text in the default locale.
 */
package app.format;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class NumberRounding {

    static public boolean isWithin(float value1, float value2, double fraction) {
        // The comparison is strict, so a difference exactly equal to fraction counts as not
        // within.
        return Math.abs(value1 - value2) < fraction;
    }

    public static String formatTruncated(float value, int decimalPlaces) {
        // Builds a pattern such as "%.2f" for decimalPlaces 2; Locale.ROOT keeps the digit in the
        // pattern plain.
        String format = String.format(Locale.ROOT, "%%.%df", decimalPlaces);
        return String.format(Locale.getDefault(), format, NumberRounding.roundDown(value, decimalPlaces));
    }

    public static String formatRounded(float value, int decimalPlaces) {
        String format = String.format(Locale.ROOT, "%%.%df", decimalPlaces);
        return String.format(Locale.getDefault(), format, NumberRounding.roundHalfUp(value, decimalPlaces));
    }

    public static String formatDecimal(float value, int maxFractionDigits) {
        // The instance follows the default locale, so grouping and the decimal separator vary by
        // device; trailing zeros are dropped, so 2.50f with 2 digits gives "2.5".
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        df.setMaximumFractionDigits(maxFractionDigits);
        return df.format(NumberRounding.roundHalfUp(value, maxFractionDigits));
    }

    static public float roundHalfUp(float value, int decimalPlaces) {
        // Starting from Float.toString avoids the binary expansion, so 2.675f with 2 places
        // becomes 2.68 rather than 2.67.
        return new BigDecimal(Float.toString(value)).setScale(decimalPlaces, RoundingMode.HALF_UP).floatValue();
    }

    static public float roundDown(float value, int decimalPlaces) {
        // DOWN truncates toward zero, so 1.99f at 1 place gives 1.9 and -1.99f gives -1.9.
        return new BigDecimal(Float.toString(value)).setScale(decimalPlaces, RoundingMode.DOWN).floatValue();
    }
}
