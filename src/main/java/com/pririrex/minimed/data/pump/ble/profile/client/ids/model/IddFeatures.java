/*
 * Holds the insulin delivery feature values read from the device: an E2E counter, the insulin
 * concentration and a raw flag word. The flags stay numeric and become a set of IddFlag values
 * only when asked for. Equality and hashing work on the raw word.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import com.pririrex.minimed.common.repository.Identity;

import app.ble.util.FlagUtils;

import java.util.Objects;
import java.util.Set;

/**
 * Representation of Insulin Delivery Devices: Insulin Delivery Feature
 */
@Identity(uuid = "eea5d0c3-2561-4a06-b9b8-5e1084b64ad6")
public class IddFeatures {
    private final int e2eCounter;
    private final float insulinConcentration;
    private final long flags;

    public IddFeatures(int e2eCounter, float insulinConcentration, long flags) {
        this.e2eCounter = e2eCounter;
        this.insulinConcentration = insulinConcentration;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IddFeatures that = (IddFeatures)o;
        // Float.compare counts two NaN values as equal and treats 0.0 and -0.0 as different. That
        // matches how the boxed Float in hashCode hashes.
        return e2eCounter == that.e2eCounter
            && Float.compare(that.insulinConcentration, insulinConcentration) == 0
            && flags == that.flags;
    }

    public int getE2eCounter() {
        return e2eCounter;
    }

    /**
     * Recomputes the set on each call from the stored long, using FlagUtils.filterByLongMask over
     * all IddFlag values.
     */
    public Set<IddFlag> getIddFlags() {
        return FlagUtils.filterByLongMask(flags, IddFlag.values());
    }

    public float getInsulinConcentration() {
        return insulinConcentration;
    }

    @Override
    public int hashCode() {
        return Objects.hash(e2eCounter, insulinConcentration, flags);
    }

    @Override
    public String toString() {
        return "IddFeatures{" +
            "e2eCounter= " + e2eCounter +
            ", insulinConcentration= " + insulinConcentration +
            ", flags= " + getIddFlags() +
            '}';
    }
}
