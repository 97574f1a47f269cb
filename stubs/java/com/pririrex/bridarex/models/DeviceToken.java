// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves:
// the device token issued for a secure session, with its expiry (epoch ms).
package com.pririrex.bridarex.models;

public class DeviceToken {
    private final String token;
    private final long expires;

    public DeviceToken(String token, long expires) {
        this.token = token;
        this.expires = expires;
    }

    public String getToken() {
        return token;
    }

    public long getExpires() {
        return expires;
    }
}
