package com.pririrex.minimed.ui.util;

import android.content.Context;

import com.pririrex.diabetes.minimedmobile.us.R;

import app.format.NumberRounding;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Converts grams to exchanges at 15 g of carbohydrate per exchange, one decimal place.
 */
public class DefaultCarbConverter implements CarbConverter {

    static final float GRAMS_PER_EXCHANGE = 15f;

    private final Context context;

    @Inject
    public DefaultCarbConverter(Context context) {
        this.context = context;
    }

    @Override
    public String convert(float grams, boolean exchangesCarbUnits) {
        if (exchangesCarbUnits) {
            String value = String.format(Locale.getDefault(), "%.1f", grams / GRAMS_PER_EXCHANGE);
            return context.getString(R.string.BC_MEAL_UNITS_EXCHANGE, value);
        }
        String value = String.format(Locale.getDefault(), "%d", Math.round(grams));
        return context.getString(R.string.BC_MEAL_UNITS_GRAMS, value);
    }

    @Override
    public String formatSgValue(float sgMgDl, boolean mmolUnit) {
        // The same conversion as the notification texts: mg/dL divided by 18.02, one decimal.
        return mmolUnit ? NumberRounding.formatRounded(sgMgDl / 18.02F, 1) : NumberRounding.formatRounded(sgMgDl, 0);
    }
}
