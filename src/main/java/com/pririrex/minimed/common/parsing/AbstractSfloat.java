/*
 * Encodes a decimal number as an integer mantissa and a power-of-ten exponent, with bit widths and
 * reserved mantissas supplied by a Properties object from the subclass. One constructor derives
 * both parts from a float, choosing the exponent so the mantissa keeps as many decimal digits as
 * the mantissa width fully holds, and falls back to the NaN or NRES reserved mantissa for
 * non-finite or out-of-range input. The other constructor takes the raw parts. Both then cache
 * mantissa × 10^exponent as a float, which equality, hashing and toString use.
 */
package com.pririrex.minimed.common.parsing;

import java.util.Objects;

/**
 * Abstracted representation of sfloat like data type. The representation in array of bytes can differ from type
 * to type.
 */
public abstract class AbstractSfloat {

    /**
     * Exponent paired with every reserved mantissa; isValid only checks the mantissa against the
     * reserved values when the exponent is 0.
     */
    static final int SPECIAL_CONSTANT_EXPONENT = 0;

    private final Properties properties;
    private final int exponent;
    private final int mantissa;
    /**
     * Computed in double as mantissa × 10^exponent and narrowed to float, so it can differ
     * slightly from the float given to the constructor.
     */
    private final float value;

    /**
     * <b>Load</b> the value into parser instance.
     *
     * @param value 32bit float value to use
     */
    AbstractSfloat(Properties properties, float value) {
        this.properties = properties;

        // Any NaN or infinite input is stored as the NaN mantissa with the special exponent.
        if (!isFinite(value)) {
            this.mantissa = Properties.getNanMantissa(properties);
            this.exponent = SPECIAL_CONSTANT_EXPONENT;
        } else {
            int calculatedExponent = calculateExponent(value);

            // With Ieee11073Sfloat (3 exponent bits, limit 7): 1e11 gives exponent 8 and 1e-5
            // gives -8, so both become NRES; 1e8 gives 5 and passes.
            if (Math.abs(calculatedExponent) > getExponentMaxValue()) {
                this.mantissa = Properties.getNresMantissa(properties);
                this.exponent = SPECIAL_CONSTANT_EXPONENT;
            } else {
                // With 11 mantissa bits: 12.5 gives exponent -1 and mantissa 125, and the cached
                // value rebuilds to 12.5; -12.5 gives mantissa -125.
                this.mantissa = calculateMantissa(value);
                this.exponent = calculatedExponent;
            }
        }

        // mind the decimal point placement: -exponent will shift *left* the decimal point
        this.value = (float) (this.mantissa * Math.pow(10, this.exponent));
    }

    /**
     * Reconstructs the sfloat value from mantissa and exponent.
     */
    AbstractSfloat(Properties properties, int mantissa, int exponent) {
        this.properties = properties;
        this.mantissa = mantissa;
        this.exponent = exponent;

        // mind the decimal point placement: -exponent will shift *left* the decimal point
        this.value = (float) (this.mantissa * Math.pow(10, exponent));
    }

    /**
     * The exponent is minus the decimal places needed to keep getMaxSignificantDigits digits: with
     * 3 digits, 12.5 has ceil(log10) = 2, so the exponent is -(3 - 2) = -1. Zero keeps exponent 0
     * because log10(0) is negative infinity.
     */
    private int calculateExponent(float value) {
        int exponent = SPECIAL_CONSTANT_EXPONENT;
        if (Float.compare(value, 0) != 0) {
            // decimal order of magnitude of the value
            exponent = (int) Math.ceil(Math.log10(Math.abs(value)));
            // negated, so it will shift DOWN the decimal point
            exponent = (getMaxSignificantDigits() - exponent) * -1;
        }

        return exponent;
    }

    /**
     * Uses the same decimal order as calculateExponent, so mantissa × 10^exponent approximates the
     * input: with 3 digits, 99 becomes 990 and 999.9 rounds to 1000. For 0 the product is 0, so
     * the mantissa is 0.
     */
    private int calculateMantissa(float value) {
        // first, compute the decimal order of magnitude of the value
        int baseExponent = (int) Math.ceil(Math.log10(Math.abs(value)));
        int mantissa = (int) Math.round(value * Math.pow(10, getMaxSignificantDigits() - baseExponent));

        return mantissa;
    }

    /**
     * Largest allowed exponent magnitude, 2^bits - 1; for 3 bits that is 7.
     */
    private int getExponentMaxValue() {
        return (int) Math.pow(2, Properties.getExponentBits(properties)) - 1;
    }

    /**
     * Decimal digits the mantissa width fully holds: floor(log10(2^11)) = floor(3.31) = 3.
     */
    private int getMaxSignificantDigits() {
        double mantissaMaxValue = Math.pow(2, Properties.getMantissaBits(properties));
        return (int) Math.floor(Math.log10(mantissaMaxValue));
    }

    private static boolean isFinite(float value) {
        return !Float.isInfinite(value) && !Float.isNaN(value);
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;

        if (this == o) {
            ret = true;
        } else if (o != null && getClass() == o.getClass()) {
            AbstractSfloat sfloat = (AbstractSfloat) o;
            // The getClass check keeps instances of different subclasses unequal even with the
            // same numbers; the cached value, raw parts and properties must all match.
            ret = (Float.compare(sfloat.value, value) == 0) && (mantissa == sfloat.mantissa) && (exponent == sfloat.exponent) &&
                    Objects.equals(properties, sfloat.properties);
        }

        return ret;
    }

    public int getExponent() {
        return exponent;
    }

    public int getMantissa() {
        return mantissa;
    }

    public float getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(properties, value, mantissa, exponent);
    }

    /**
     * Returns true if this is valid sfloat.
     *
     * @return true if valid (exponent is non zero or mantissa is not one of reserved values), false otherwise
     */
    public boolean isValid() {
        // A nonzero exponent always counts as valid; with exponent 0 the mantissa must differ from
        // all four reserved values, so plain zero (mantissa 0, exponent 0) is valid.
        return (exponent != 0) || (mantissa != Properties.getNanMantissa(this.properties) && mantissa != Properties.getNresMantissa(properties) &&
                mantissa != Properties.getPositiveInfinityMantissa(properties) && mantissa != Properties.getNegativeInfinityMantissa(properties));
    }

    @Override
    public String toString() {
        return Float.toString(value);
    }

    /**
     * Bundle of one format's reserved mantissas and bit widths, read through static accessors; its
     * value-based equals and hashCode let AbstractSfloat.equals compare formats by content.
     */
    static class Properties {
        private final int nanMantissa;
        private final int nresMantissa;
        private final int positiveInfinityMantissa;
        private final int negativeInfinityMantissa;
        private final int mantissaBits;
        private final int exponentBits;

        Properties(int nanMantissa, int nresMantissa, int positiveInfinityMantissa, int negativeInfinityMantissa,
                   int mantissaBits, int exponentBits) {
            this.nanMantissa = nanMantissa;
            this.nresMantissa = nresMantissa;
            this.positiveInfinityMantissa = positiveInfinityMantissa;
            this.negativeInfinityMantissa = negativeInfinityMantissa;
            this.mantissaBits = mantissaBits;
            this.exponentBits = exponentBits;
        }

        static int getExponentBits(Properties properties) {
            return properties.exponentBits;
        }

        static int getMantissaBits(Properties properties) {
            return properties.mantissaBits;
        }

        static int getNanMantissa(Properties properties) {
            return properties.nanMantissa;
        }

        static int getNegativeInfinityMantissa(Properties properties) {
            return properties.negativeInfinityMantissa;
        }

        static int getNresMantissa(Properties properties) {
            return properties.nresMantissa;
        }

        static int getPositiveInfinityMantissa(Properties properties) {
            return properties.positiveInfinityMantissa;
        }

        @Override
        public boolean equals(Object o) {
            boolean ret = false;

            if (this == o) {
                ret = true;
            } else if (o != null && getClass() == o.getClass()) {
                Properties that = (Properties) o;
                ret = (nanMantissa == that.nanMantissa) && (nresMantissa == that.nresMantissa) &&
                        (positiveInfinityMantissa == that.positiveInfinityMantissa) && (negativeInfinityMantissa == that.negativeInfinityMantissa) &&
                        (mantissaBits == that.mantissaBits) && (exponentBits == that.exponentBits);
            }

            return ret;
        }

        @Override
        public int hashCode() {
            return Objects.hash(nanMantissa, nresMantissa, positiveInfinityMantissa, negativeInfinityMantissa,
                    mantissaBits, exponentBits);
        }
    }
}
