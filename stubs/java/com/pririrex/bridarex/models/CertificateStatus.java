// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves:
// the server's view of a device certificate.
package com.pririrex.bridarex.models;

public class CertificateStatus {
    public enum Status { Good, Revoked, Unknown }

    private Status status = Status.Unknown;
    private Status issuerStatus = Status.Unknown;
    private boolean valid;
    private boolean shouldEnroll;

    public Status getStatus() {
        return status;
    }

    public Status getIssuerStatus() {
        return issuerStatus;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean shouldEnroll() {
        return shouldEnroll;
    }

    public void set(Status status, Status issuerStatus, boolean valid, boolean shouldEnroll) {
        this.status = status;
        this.issuerStatus = issuerStatus;
        this.valid = valid;
        this.shouldEnroll = shouldEnroll;
    }
}
