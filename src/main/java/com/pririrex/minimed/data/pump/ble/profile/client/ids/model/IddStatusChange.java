/*
 * Carries a raw 64-bit status-change mask and an e2e counter. `getFlags` decodes the mask into
 * `IddStatusChangeFlags` through `FlagUtils`, and `getFlagsRaw` returns it unchanged.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import com.pririrex.minimed.common.DoNotObfuscate;

import app.ble.util.FlagUtils;

import java.util.Set;

@DoNotObfuscate
public class IddStatusChange {
    /**
     * A long, so the mask is decoded with `filterByLongMask` rather than the int variant.
     */
    private final long flags;
    private final int e2eCounter;

    public IddStatusChange(long flags) {
        // Counter defaults to 0.
        this(flags, 0);
    }

    public IddStatusChange(long flags, int e2eCounter) {
        this.flags = flags;
        this.e2eCounter = e2eCounter;
    }

    public int getE2eCounter() {
        return e2eCounter;
    }

    public Set<IddStatusChangeFlags> getFlags() {
        return FlagUtils.filterByLongMask(flags, IddStatusChangeFlags.values());
    }

    public long getFlagsRaw() {
        return flags;
    }

    @Override
    public String toString() {
        // Shows only the decoded flags and leaves out the raw mask and e2eCounter.
        return "IddStatusChange{" +
                "flags= " + getFlags() +
                '}';
    }
}
