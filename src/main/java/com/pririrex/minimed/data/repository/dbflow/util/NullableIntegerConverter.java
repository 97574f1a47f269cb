package com.pririrex.minimed.data.repository.dbflow.util;

import com.raizlabs.android.dbflow.annotation.TypeConverter;

/**
 * String to Integer converter to handle nullable values.
 */
@TypeConverter
public class NullableIntegerConverter extends com.raizlabs.android.dbflow.converter.TypeConverter<String, Integer> {

    @Override
    public String getDBValue(Integer model) {
        return model == null ? null : model.toString();
    }

    @Override
    public Integer getModelValue(String data) {
        // Integer.parseInt throws NumberFormatException on null as well as on non-numeric text, so
        // both read back as a null Integer.
        try {
            // use parseInt so we get a NumberFormatException
            return Integer.parseInt(data);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
