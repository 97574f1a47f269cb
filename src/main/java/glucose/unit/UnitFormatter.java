/*
 * Declares text formatting of a glucose value in a given GlucoseUnit, plus the unit's label.
 */
package glucose.unit;

public interface UnitFormatter {
    String format(float mgdl, GlucoseUnit unit);

    String formatWithUnit(float mgdl, GlucoseUnit unit);

    String formatDecimal(float mgdl, GlucoseUnit unit);

    String getUnitLabel(GlucoseUnit unit);
}
