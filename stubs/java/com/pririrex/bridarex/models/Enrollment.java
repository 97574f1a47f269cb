// Stand-in for the maker's cloud SDK (com.pririrex.bridarex): a model of the secure session and
// enrollment clients, with the members the app's callers use.
package com.pririrex.bridarex.models;

public class Enrollment {
    public enum Status { Pending, Issued, Failed }

    private final String identifier;
    private final Status status;
    private final byte[] response;

    public Enrollment(String identifier, Status status, byte[] response) {
        this.identifier = identifier;
        this.status = status;
        this.response = response;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Status getStatus() {
        return status;
    }

    public byte[] getResponse() {
        return response;
    }
}
