// Stand-in for the maker's cloud SDK (com.pririrex.bridarex): a model of the secure session and
// enrollment clients, with the members the app's callers use.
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
