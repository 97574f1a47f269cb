/*
 * Converts a float into the fixed unit that getTargetUnit reports.
 */
package glucose.unit;

public interface UnitConverter {
    GlucoseUnit getTargetUnit();

    float convert(float value);
}
