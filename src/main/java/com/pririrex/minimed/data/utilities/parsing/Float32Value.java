/*
 * Binds ScaledFloat to a 23-bit mantissa and a 7-bit exponent, so a float keeps six significant
 * digits and any magnitude that needs an exponent beyond ±127 becomes NRES. A value is built
 * either from a float, which the base class splits into mantissa and exponent, or from a raw pair
 * that is stored without checks.
 */
package com.pririrex.minimed.data.utilities.parsing;

public class Float32Value extends ScaledFloat {

    private static final int MANTISSA_BITS = 23;
    private static final int EXPONENT_BITS = 7;

    private static final int NAN_MANTISSA = 8388607;
    private static final int NRES_MANTISSA = 8388608;
    private static final int POSITIVE_INFINITY_MANTISSA = 8388606;
    private static final int NEGATIVE_INFINITY_MANTISSA = 8388610;

    private static final FloatProperties PROPERTIES = new FloatProperties(NAN_MANTISSA, NRES_MANTISSA,
                                                                          POSITIVE_INFINITY_MANTISSA,
                                                                          NEGATIVE_INFINITY_MANTISSA, MANTISSA_BITS,
                                                                          EXPONENT_BITS);

    /**
     * Each special constant pairs its reserved mantissa with exponent 0, and isValid reports false
     * for exactly these pairs.
     */
    public static final Float32Value NAN = new Float32Value(NAN_MANTISSA, SPECIAL_CONSTANT_EXPONENT);
    public static final Float32Value NRES = new Float32Value(NRES_MANTISSA, SPECIAL_CONSTANT_EXPONENT);
    public static final Float32Value POSITIVE_INFINITY = new Float32Value(POSITIVE_INFINITY_MANTISSA,
                                                                         SPECIAL_CONSTANT_EXPONENT);
    public static final Float32Value NEGATIVE_INFINITY = new Float32Value(NEGATIVE_INFINITY_MANTISSA,
                                                                         SPECIAL_CONSTANT_EXPONENT);


    public Float32Value(int mantissa, int exponent) {
        super(PROPERTIES, mantissa, exponent);
    }


    /**
     * Example: 12.5 has ceil(log10) = 2, so the exponent is -(6 - 2) = -4 and the mantissa is
     * round(12.5 * 10^4) = 125000.
     */
    public Float32Value(float value) {
        super(PROPERTIES, value);
    }
}
