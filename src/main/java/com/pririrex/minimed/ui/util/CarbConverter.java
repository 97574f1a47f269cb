package com.pririrex.minimed.ui.util;

/**
 * Formats carbohydrate amounts in the unit the user chose on the display options screen.
 */
public interface CarbConverter {

    /**
     * Formats an amount given in grams, either in grams or converted to exchanges.
     */
    String convert(float grams, boolean exchangesCarbUnits);

    /**
     * Formats a sensor glucose value given in mg/dL, in mmol/L (one decimal) or in mg/dL.
     */
    String formatSgValue(float sgMgDl, boolean mmolUnit);
}
