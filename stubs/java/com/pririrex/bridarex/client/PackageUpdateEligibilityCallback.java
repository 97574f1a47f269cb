// Stand-in for the maker's cloud SDK (com.pririrex.bridarex).
package com.pririrex.bridarex.client;

import com.pririrex.bridarex.models.PackageVersion;

public interface PackageUpdateEligibilityCallback {
    void shouldUpdatePackage(PackageVersion version);
    void shouldNotUpdatePackage();
    void failed(Throwable t);
}
