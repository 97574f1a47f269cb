/*
 * Formats glucose values for axis labels by converting each value into the converter's target unit
 * and rendering it with that unit through the formatter.
 */
package graph.overlay;

import glucose.unit.UnitConverter;
import glucose.unit.UnitFormatter;

public class GlucoseLabelCache extends DayLabelCache<Float> {
    private final UnitConverter converter;
    private final UnitFormatter formatter;

    public GlucoseLabelCache(UnitConverter converter, UnitFormatter formatter) {
        this.converter = converter;
        this.formatter = formatter;
    }

    @Override
    protected String formatValue(Float value, String format, long durationUntilNow) {
        // Any other format yields an empty string, which the base class still caches.
        if ("GlucoseValue".equals(format)) {
            float convertedValue = converter.convert(value);
            return formatter.formatWithUnit(convertedValue, converter.getTargetUnit());
        }

        return "";
    }
}
