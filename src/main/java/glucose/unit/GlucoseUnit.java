/*
 * Lists two glucose units, each with a count of decimal places, and converts a value from this
 * unit to another with a fixed ratio of 18.02 mg/dL per mmol/L.
 */
package glucose.unit;

public enum GlucoseUnit {

    MGD_L(0),
    MMOL_L(1);

    private static final float MMOLL_TO_MGDL_RATIO = 18.02f;
    /**
     * 0 for MGD_L and 1 for MMOL_L; only getDecimalPlaces reads it here.
     */
    private final int decimalPlaces;

    GlucoseUnit(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    private String exceptionMessage() {
        return "Conversion isn't implemented for type " + this;
    }

    /**
     * The value is read in this constant's unit. For example, MGD_L.convertTo(MMOL_L, 90.1f) calls
     * toMmolL and gives 90.1 / 18.02 = 5.0. The same unit returns the value unchanged, and a null
     * target throws UnsupportedOperationException.
     */
    public float convertTo(GlucoseUnit unit, float mgdL) {
        if (MGD_L == unit) {
            return toMgdL(mgdL);
        } else if (MMOL_L == unit) {
            return toMmolL(mgdL);
        } else {
            throw new UnsupportedOperationException(exceptionMessage() + " to type " + unit);
        }
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public float toMgdL(float mgdL) {
        if (this == MGD_L) {
            return mgdL;
        } else if (this == MMOL_L) {
            return mgdL * MMOLL_TO_MGDL_RATIO;
        } else {
            throw new UnsupportedOperationException(exceptionMessage());
        }
    }

    public float toMmolL(float mmolL) {
        if (this == MGD_L) {
            return mmolL / MMOLL_TO_MGDL_RATIO;
        } else if (this == MMOL_L) {
            return mmolL;
        } else {
            throw new UnsupportedOperationException(exceptionMessage());
        }
    }


}
