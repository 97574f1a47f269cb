// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves:
// the client configuration (server URL, auth handler, pinned server certificate).
package com.pririrex.bridarex.config;

import com.pririrex.bridarex.auth.ApiKeyAuthHandler;

public class Config {
    private final String url;
    private final ApiKeyAuthHandler authHandler;
    private Object serverCertificate;

    public Config(String url) {
        this(url, null);
    }

    public Config(String url, ApiKeyAuthHandler authHandler) {
        this.url = url;
        this.authHandler = authHandler;
    }

    public String getUrl() {
        return url;
    }

    public ApiKeyAuthHandler getAuthHandler() {
        return authHandler;
    }

    public void setServerCertificate(Object certificate) {
        this.serverCertificate = certificate;
    }

    public Object getServerCertificate() {
        return serverCertificate;
    }
}
