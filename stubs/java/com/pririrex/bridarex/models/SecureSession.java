// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves:
// a secure session as the server reports it (identifier, status, expiry).
package com.pririrex.bridarex.models;

import java.util.Date;
import java.util.Objects;

public class SecureSession {
    public enum Status { Created, Connecting, Secured, Closed, Invalid }

    private String identifier;
    private Status status;
    private Date expires;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Date getExpires() {
        return expires;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SecureSession && Objects.equals(identifier, ((SecureSession) o).identifier)
                && status == ((SecureSession) o).status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(identifier, status);
    }
}
