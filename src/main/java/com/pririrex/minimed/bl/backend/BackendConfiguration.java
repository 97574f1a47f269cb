package com.pririrex.minimed.bl.backend;

import com.pririrex.minimed.common.repository.Identity;

@Identity(uuid = "8e1e02e6-4928-41eb-a975-7c74f5da840d")
public class BackendConfiguration {
    /**
     * Sync on; BackendImpl copies this flag into syncEnabledDefault and reuses the instance when
     * saving.
     */
    static final BackendConfiguration DEFAULT = new BackendConfiguration(true);

    final boolean syncEnabled;

    BackendConfiguration(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }
}
