package format;

import android.content.res.Resources;

import com.pririrex.diabetes.minimedmobile.us.R;

import glucose.unit.GlucoseUnit;
import glucose.unit.UnitFormatter;

import java.util.Locale;

/**
 * Glucose values as text, with as many decimals as the unit shows and the unit's label from the
 * resources. The value is taken as already given in the unit.
 */
public class ResourceUnitFormatter implements UnitFormatter {
    private final Resources resources;

    public ResourceUnitFormatter(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String format(float mgdl, GlucoseUnit unit) {
        return String.format(Locale.getDefault(), "%." + unit.getDecimalPlaces() + "f", mgdl);
    }

    @Override
    public String formatWithUnit(float mgdl, GlucoseUnit unit) {
        return format(mgdl, unit) + " " + getUnitLabel(unit);
    }

    @Override
    public String formatDecimal(float mgdl, GlucoseUnit unit) {
        return String.format(Locale.getDefault(), "%.1f", mgdl);
    }

    @Override
    public String getUnitLabel(GlucoseUnit unit) {
        return resources.getString(unit == GlucoseUnit.MMOL_L ? R.string.mmoll : R.string.mgdl);
    }
}
