// Stand-in for the maker's cloud SDK (com.pririrex.bridarex): a model of the secure session and
// enrollment clients, with the members the app's callers use.
package com.pririrex.bridarex.models;

public class CertificateStatus {
    public enum Status { Valid, Expiring, Expired, Revoked, Unknown }

    private final Status status;
    private final boolean valid;
    private final boolean shouldEnroll;

    public CertificateStatus(Status status, boolean valid, boolean shouldEnroll) {
        this.status = status;
        this.valid = valid;
        this.shouldEnroll = shouldEnroll;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean shouldEnroll() {
        return shouldEnroll;
    }
}
