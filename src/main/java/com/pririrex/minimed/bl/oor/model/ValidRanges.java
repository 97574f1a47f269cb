/*
 * Top-level container that maps string keys to DataItem rules, together with a set of interface
 * version strings. Both getters return an empty collection instead of null.
 */
package com.pririrex.minimed.bl.oor.model;

import com.pririrex.minimed.common.DoNotObfuscate;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

@DoNotObfuscate
public final class ValidRanges {

    private Set<String> interfaceVersion;
    private transient Set<String> immutableInterfaceVersions;

    private Map<String, DataItem> dataItems;
    private transient Map<String, DataItem> immutableDataItems;

    ValidRanges() {
    }

    /**
     * Returns an empty map when none was read. Otherwise it wraps the raw map once in an
     * unmodifiable view and drops the raw reference, so every later call returns the same view.
     */
    public Map<String, DataItem> getDataItems() {
        if (dataItems == null && immutableDataItems == null) {
            immutableDataItems = Collections.emptyMap();
        } else if (dataItems != null) {
            immutableDataItems = Collections.unmodifiableMap(dataItems);
            dataItems = null;
        }
        return immutableDataItems;
    }

    /**
     * Follows the same wrap-once pattern for the version set.
     */
    public Set<String> getInterfaceVersion() {
        if (interfaceVersion == null && immutableInterfaceVersions == null) {
            immutableInterfaceVersions = Collections.emptySet();
        } else if (interfaceVersion != null) {
            immutableInterfaceVersions = Collections.unmodifiableSet(interfaceVersion);
            interfaceVersion = null;
        }
        return immutableInterfaceVersions;
    }
}
