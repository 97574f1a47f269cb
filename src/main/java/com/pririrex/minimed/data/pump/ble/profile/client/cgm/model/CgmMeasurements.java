package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import java.util.ArrayList;
import java.util.List;

public class CgmMeasurements {

    private final List<CgmMeasurement> values;

    /**
     * Creates new instance of {@link CgmMeasurements} class.
     *
     * @param values A list of cgm measurements.
     */
    public CgmMeasurements(List<CgmMeasurement> values) {
        // Copies the list, so later changes to the caller's list do not affect this object; a null
        // list throws here.
        this.values = new ArrayList<>(values);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && values.equals(((CgmMeasurements) o).values);
    }

    /**
     * Gets the list of measurements.
     *
     * @return A list of measurements.
     */
    public List<CgmMeasurement> getValues() {
        // Returns a copy, so callers cannot change the stored measurements.
        return new ArrayList<>(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "CgmMeasurements{" +
                "values=" + values +
                '}';
    }
}
