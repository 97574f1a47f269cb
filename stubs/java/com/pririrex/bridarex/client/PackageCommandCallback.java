// Stand-in for the maker's cloud SDK (com.pririrex.bridarex).
package com.pririrex.bridarex.client;

import com.pririrex.bridarex.models.PackageCommand;

public interface PackageCommandCallback {
    void onComplete(PackageCommand command);
    void onFailure(Throwable t);
}
