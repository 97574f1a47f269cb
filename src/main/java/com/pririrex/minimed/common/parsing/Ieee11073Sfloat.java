/*
 * Binds AbstractSfloat to the 16-bit SFLOAT layout of 11 mantissa bits and 3 exponent bits, which
 * gives three significant decimal digits and exponents from -7 to 7 when encoding a float. The
 * four public constants are the reserved values, built through the raw mantissa and exponent
 * constructor.
 */
package com.pririrex.minimed.common.parsing;

import com.pririrex.minimed.common.DoNotObfuscate;

/**
 * IEEE-11073 16-bit SFLOAT, IEEE 11073-20601 FLOAT-Type implementation.
 */
@DoNotObfuscate
public class Ieee11073Sfloat extends AbstractSfloat {

    private static final int EXPONENT_BITS = 3;
    private static final int MANTISSA_BITS = 11;

    private static final int NAN_MANTISSA = 0x7FF;
    private static final int NRES_MANTISSA = 0x80000000;
    private static final int POSITIVE_INFINITY_MANTISSA = 0x7FE;
    private static final int NEGATIVE_INFINITY_MANTISSA = 0x80000002;
    private static final int SPECIAL_CONSTANT_EXPONENT = 0;

    /**
     * Must stay declared above NAN and the other constants: static fields initialize in textual
     * order, and otherwise those constants would be built with a null PROPERTIES.
     */
    private static final Properties PROPERTIES = new Properties(
            NAN_MANTISSA,
            NRES_MANTISSA,
            POSITIVE_INFINITY_MANTISSA,
            NEGATIVE_INFINITY_MANTISSA,
            MANTISSA_BITS,
            EXPONENT_BITS);

    public static final Ieee11073Sfloat NAN = new Ieee11073Sfloat(NAN_MANTISSA, SPECIAL_CONSTANT_EXPONENT);
    public static final Ieee11073Sfloat NRES = new Ieee11073Sfloat(NRES_MANTISSA, SPECIAL_CONSTANT_EXPONENT);
    public static final Ieee11073Sfloat POSITIVE_INFINITY = new Ieee11073Sfloat(POSITIVE_INFINITY_MANTISSA, SPECIAL_CONSTANT_EXPONENT);
    public static final Ieee11073Sfloat NEGATIVE_INFINITY = new Ieee11073Sfloat(NEGATIVE_INFINITY_MANTISSA, SPECIAL_CONSTANT_EXPONENT);

    /**
     * <b>Load</b> the value into parser instance.
     *
     * @param value 32bit float value to use
     */
    public Ieee11073Sfloat(float value) {
        super(PROPERTIES, value);
    }

    public Ieee11073Sfloat(int mantissa, int exponent) {
        super(PROPERTIES, mantissa, exponent);
    }

}
