/*
 * Holds a device source id together with a read-only view of the repository entries listed for it.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import java.util.Collection;
import java.util.Collections;

/**
 * This class represents the list of repositories available on the server device.
 *
 */
public class ServerRepositoryList {

    public final int deviceSourceId;
    public final Collection<RepositoryListEntry> repositoryEntries;

    public ServerRepositoryList(int deviceSourceId, Collection<RepositoryListEntry> repositoryEntries) {
        this.deviceSourceId = deviceSourceId;
        // Collections.unmodifiableCollection wraps the collection rather than copying it, so later
        // changes to the caller's collection still show through. A null collection throws
        // NullPointerException here.
        this.repositoryEntries = Collections.unmodifiableCollection(repositoryEntries);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "deviceSourceId = " + deviceSourceId +
                ", repositoryEntries = " + repositoryEntries +
                '}';
    }
}
