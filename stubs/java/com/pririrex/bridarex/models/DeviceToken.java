// Stand-in for the maker's cloud SDK (com.pririrex.bridarex): a model of the secure session and
// enrollment clients, with the members the app's callers use.
package com.pririrex.bridarex.models;

public class DeviceToken {
    private final String token;

    public DeviceToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
