/*
 * Hands out UnitConverter instances keyed by a (source, target) GlucoseUnit pair. Each is created
 * on first request and returned as the same instance afterwards from a static two-level EnumMap.
 * convert delegates to GlucoseUnit.convertTo on the source unit.
 */
package glucose.unit;

import java.util.EnumMap;
import java.util.Map;

public class CachedUnitConverter implements UnitConverter {

    private static final Map<GlucoseUnit, Map<GlucoseUnit, UnitConverter>> converterCache =
            new EnumMap<>(GlucoseUnit.class);

    private final GlucoseUnit fromUnit;
    private final GlucoseUnit toUnit;

    protected CachedUnitConverter(GlucoseUnit fromUnit, GlucoseUnit toUnit) {
        this.fromUnit = fromUnit;
        this.toUnit = toUnit;
    }

    /**
     * For example, two calls of getConverter(MMOL_L, MGD_L) return one object: the second finds
     * the MMOL_L inner map and its MGD_L entry. A null unit passes containsKey and then throws
     * NullPointerException from EnumMap.put.
     */
    public static UnitConverter getConverter(GlucoseUnit fromUnit, GlucoseUnit toUnit) {
        final Map<GlucoseUnit, UnitConverter> converters;
        if (converterCache.containsKey(fromUnit)) {
            converters = converterCache.get(fromUnit);
        } else {
            converters = new EnumMap<>(GlucoseUnit.class);
            converterCache.put(fromUnit, converters);
        }

        final UnitConverter converter;
        if (converters.containsKey(toUnit)) {
            converter = converters.get(toUnit);
        } else {
            converter = new CachedUnitConverter(fromUnit, toUnit);
            converters.put(toUnit, converter);
        }

        return converter;
    }

    @Override
    public GlucoseUnit getTargetUnit() {
        return toUnit;
    }

    /**
     * For example, an MMOL_L to MGD_L converter runs MMOL_L.toMgdL, turning 5.0 into 5.0 * 18.02 =
     * 90.1.
     */
    @Override
    public float convert(float value) {
        return fromUnit.convertTo(toUnit, value);
    }
}
