// Stand-in for the maker's cloud SDK (com.pririrex.bridarex): puts the API key on each request.
package com.pririrex.bridarex.auth;

import java.net.HttpURLConnection;

public class ApiKeyAuthHandler {
    private final String apiKey;

    public ApiKeyAuthHandler(String apiKey) {
        this.apiKey = apiKey;
    }

    public void authorize(HttpURLConnection connection) {
        if (apiKey != null) {
            connection.setRequestProperty("x-api-key", apiKey);
        }
    }
}
