// Stand-in for the maker's cloud SDK (com.pririrex.bridarex): a model of the secure session and
// enrollment clients, with the members the app's callers use.
package com.pririrex.bridarex.models;

public class AuthorityResponse {
    private final AuthorityType type;
    private final byte[] responseData;

    public AuthorityResponse(AuthorityType type, byte[] responseData) {
        this.type = type;
        this.responseData = responseData;
    }

    public AuthorityType getType() {
        return type;
    }

    public byte[] getResponseData() {
        return responseData;
    }
}
