// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves:
// one authority the server answers with, to be written to the device.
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
