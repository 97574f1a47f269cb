// Stand-in for the maker's cloud SDK (com.pririrex.bridarex).
package com.pririrex.bridarex.client;

public interface PackageDownloadCallback {
    void onComplete(byte[] data);
    void onFailure(Throwable t);
}
