// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves:
// one authority the device holds, sent to the server for checking.
package com.pririrex.bridarex.models;

public class AuthorityRequest {
    private final AuthorityType type;
    private final byte[] data;

    public AuthorityRequest(AuthorityType type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public AuthorityType getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
