/*
 * A null-object interval that contains no value, returned where no interval was given.
 */
package com.pririrex.minimed.bl.oor.model;

import com.pririrex.minimed.common.DoNotObfuscate;

@DoNotObfuscate
public final class EmptyValuesInterval implements ValuesInterval {

    public static final EmptyValuesInterval INSTANCE = new EmptyValuesInterval();

    @Override
    public boolean contains(double value, int scale) {
        return false;
    }

}
