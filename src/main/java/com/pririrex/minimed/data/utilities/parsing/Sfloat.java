/*
 * Binds ScaledFloat to an 11-bit mantissa and a 3-bit exponent, so a float keeps three significant
 * digits and any magnitude that needs an exponent beyond ±7 becomes NRES. It follows the same
 * pattern as Float32Value, with narrower fields.
 */
package com.pririrex.minimed.data.utilities.parsing;

import com.pririrex.minimed.common.DoNotObfuscate;

@DoNotObfuscate
public class Sfloat extends ScaledFloat {

    private static final int MANTISSA_BITS = 11;
    private static final int EXPONENT_BITS = 3;

    private static final int NAN_MANTISSA = 2047;
    private static final int NRES_MANTISSA = -2147483648;
    private static final int POSITIVE_INFINITY_MANTISSA = 2046;
    private static final int NEGATIVE_INFINITY_MANTISSA = -2147483646;
    /**
     * Hides the base class constant of the same name, which has the same value, 0.
     */
    private static final int SPECIAL_CONSTANT_EXPONENT = 0;

    private static final FloatProperties PROPERTIES = new FloatProperties(NAN_MANTISSA, NRES_MANTISSA,
            POSITIVE_INFINITY_MANTISSA, NEGATIVE_INFINITY_MANTISSA, MANTISSA_BITS, EXPONENT_BITS);

    public static final Sfloat NAN = new Sfloat(NAN_MANTISSA, SPECIAL_CONSTANT_EXPONENT);
    public static final Sfloat NRES = new Sfloat(NRES_MANTISSA, SPECIAL_CONSTANT_EXPONENT);
    public static final Sfloat POSITIVE_INFINITY = new Sfloat(POSITIVE_INFINITY_MANTISSA, SPECIAL_CONSTANT_EXPONENT);
    public static final Sfloat NEGATIVE_INFINITY = new Sfloat(NEGATIVE_INFINITY_MANTISSA, SPECIAL_CONSTANT_EXPONENT);


    /**
     * Example: 3.14159 gives exponent -2, mantissa 314 and value 3.14, while 1e12 needs an
     * exponent above 7 and becomes NRES.
     */
    public Sfloat(float value) {
        super(PROPERTIES, value);
    }

    public Sfloat(int mantissa, int exponent) {
        super(PROPERTIES, mantissa, exponent);
    }
}
