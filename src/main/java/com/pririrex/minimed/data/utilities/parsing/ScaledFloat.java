/*
 * Represents a number as an integer mantissa times a power of ten, taking its bit widths and
 * reserved special mantissas from the FloatProperties instance each subclass passes in. The float
 * constructor derives the exponent from the value's order of magnitude and the subclass's
 * significant-digit count, then scales the value by the same power to get the mantissa. Non-finite
 * input collapses to the NaN pair, and an out-of-range exponent collapses to the NRES pair. Both
 * constructors recompute value from mantissa and exponent, so the stored float is the rounded
 * form.
 */
package com.pririrex.minimed.data.utilities.parsing;

import java.util.Objects;

/**
 * Custom float made of a decimal mantissa and exponent.
 *
 */

public abstract class ScaledFloat {

    /**
     * Every special pair shares this exponent, and isValid treats exponent 0 with a reserved
     * mantissa as a special value.
     */
    static final int SPECIAL_CONSTANT_EXPONENT = 0;
    private final FloatProperties properties;
    private final int mantissa;
    private final int exponent;
    /**
     * Always mantissa * 10^exponent cast to float, never the raw constructor argument.
     */
    private final float value;

    /**
     * Calculates the exponent and mantissa from an already correctly set float value.
     *
     * @param properties of the float to create
     * @param value which has correct format according to the properties.
     */
    ScaledFloat(FloatProperties properties, float value) {

        this.properties = properties;
        // NaN and infinities of either sign all map to the NaN mantissa.
        if (!isFinite(value)) {
            this.mantissa = FloatProperties.getNanMantissa(properties);
            this.exponent = SPECIAL_CONSTANT_EXPONENT;
        } else {
            int tempExponent = calculateExponent(value);
            // For Sfloat, |exponent| may be at most 7; anything larger becomes NRES instead of
            // being truncated.
            if (Math.abs(tempExponent) > getExponentMaxValue()) {
                this.mantissa = FloatProperties.getNresMantissa(properties);
                this.exponent = SPECIAL_CONSTANT_EXPONENT;
            } else {
                this.mantissa = calculateMantissa(value);
                this.exponent = tempExponent;
            }
        }
        // Rounding happens here: Sfloat(0.0123456) gets exponent -4 and mantissa round(123.456) =
        // 123, so its value is 0.0123.
        this.value = (float) (this.mantissa * Math.pow(10, this.exponent));
    }

    /**
     * @param properties of the float to create
     * @param mantissa which has correct format according to the properties
     * @param exponent which has correct format according to the properties
     */
    ScaledFloat(FloatProperties properties, int mantissa, int exponent) {
        // Neither range nor special values are checked here; the pair is stored as given and value
        // follows from it.
        this.properties = properties;
        this.mantissa = mantissa;
        this.exponent = exponent;
        this.value = (float) (this.mantissa * Math.pow(10, this.exponent));
    }

    /**
     * The order of magnitude is taken from the absolute value, so a negative value gets the same
     * exponent as its positive counterpart.
     */
    private int calculateExponent(float value) {
        // Zero short-circuits to exponent 0, because log10(0) is negative infinity.
        if (Float.compare(value, 0f) != 0) {
            int valueLogBase10 = (int) Math.ceil(Math.log10(Math.abs(value)));
            // For Sfloat, which keeps 3 digits, 12.5 gives ceil(1.097) = 2, so the exponent is -(3
            // - 2) = -1.
            return -1 * (getMaxSignificantDigits() - valueLogBase10);
        } else {
            return 0;
        }
    }

    private int calculateMantissa(float value) {

        // Uses the same scale as calculateExponent, so mantissa * 10^exponent restores the value:
        // 12.5 * 10^1 rounds to 125. The sign is kept, so -12.5 gives -125, and zero yields 0.
        int valueLogBase10 = (int) Math.ceil(Math.log10(Math.abs(value)));
        int mantissaDecimal = getMaxSignificantDigits() - valueLogBase10;

        return (int) Math.round(value * Math.pow(10, mantissaDecimal));
    }

    private int getExponentMaxValue() {
        // 2^exponentBits - 1 gives 7 for 3 bits and 127 for 7 bits.
        return (int) Math.pow(2, FloatProperties.getExponentBits(properties)) - 1;
    }

    private int getMaxSignificantDigits() {
        // floor(log10(2^mantissaBits)): 11 bits give floor(3.31) = 3 digits, and 23 bits give 6.
        return (int) Math.floor(
                Math.log10(Math.pow(2, FloatProperties.getMantissaBits(properties))));
    }

    private static boolean isFinite(float value) {
        return !Float.isInfinite(value) && !Float.isNaN(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ScaledFloat that = (ScaledFloat) o;
        // All four fields must match, and the getClass check keeps instances of different
        // subclasses unequal.
        return Float.compare(that.value, value) == 0
               && mantissa == that.mantissa
               && exponent == that.exponent
               && Objects.equals(properties, that.properties);
    }

    public int getExponent() {
        return exponent;
    }

    public int getMantissa() {
        return mantissa;
    }

    public float getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(properties, value, mantissa, exponent);
    }

    /**
     * False only for exponent 0 combined with one of the four reserved mantissas; Sfloat(1000)
     * gets exponent 0 and mantissa 1000, so it stays valid.
     */
    public boolean isValid() {
        return this.exponent != SPECIAL_CONSTANT_EXPONENT
               || (this.mantissa != FloatProperties.getNanMantissa(properties)
                   && this.mantissa != FloatProperties.getNresMantissa(properties)
                   && this.mantissa != FloatProperties.getPositiveInfinityMantissa(properties)
                   && this.mantissa != FloatProperties.getNegativeInfinityMantissa(properties));
    }

    @Override
    public String toString() {
        return Float.toString(value);
    }

    /**
     * Holds one subclass's four reserved mantissas and the bit widths that fix its digit count and
     * exponent range. The static accessors take the instance as an argument, and equality compares
     * all six fields.
     */
    static class FloatProperties {
        private final int nanMantissa;
        private final int nresMantissa;
        private final int positiveInfinityMantissa;
        private final int negativeInfinityMantissa;
        private final int mantissaBits;
        private final int exponentBits;

        FloatProperties(int nanMantissa, int nresMantissa, int positiveInfinityMantissa, int negativeInfinityMantissa,
                        int mantissaBits, int exponentBits) {
            this.nanMantissa = nanMantissa;
            this.nresMantissa = nresMantissa;
            this.positiveInfinityMantissa = positiveInfinityMantissa;
            this.negativeInfinityMantissa = negativeInfinityMantissa;
            this.mantissaBits = mantissaBits;
            this.exponentBits = exponentBits;
        }

        static int getExponentBits(FloatProperties properties) {
            return properties.exponentBits;
        }

        static int getMantissaBits(FloatProperties properties) {
            return properties.mantissaBits;
        }

        static int getNanMantissa(FloatProperties properties) {
            return properties.nanMantissa;
        }

        static int getNegativeInfinityMantissa(FloatProperties properties) {
            return properties.negativeInfinityMantissa;
        }

        static int getNresMantissa(FloatProperties properties) {
            return properties.nresMantissa;
        }

        static int getPositiveInfinityMantissa(FloatProperties properties) {
            return properties.positiveInfinityMantissa;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            FloatProperties that = (FloatProperties) o;
            return this.nanMantissa == that.nanMantissa
                   && this.nresMantissa == that.nresMantissa
                   && this.positiveInfinityMantissa == that.positiveInfinityMantissa
                   && this.negativeInfinityMantissa == that.negativeInfinityMantissa
                   && this.mantissaBits == that.mantissaBits
                   && this.exponentBits == that.exponentBits;
        }

        @Override
        public int hashCode() {
            return Objects.hash(nanMantissa, nresMantissa, positiveInfinityMantissa, negativeInfinityMantissa,
                                mantissaBits, exponentBits);
        }
    }

}
