/*
 * Stand-in for the MAS client SDK (com.ca.mas.*), which no registry serves: only the members the
 * app calls. It starts with the configuration the app hands it, signs in the user at the
 * configured identity provider (authorization code, then token), and sends each request on to
 * the URL the app names over real HTTP, with the signed-in user's bearer token unless public.
 */
package com.ca.mas.foundation;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/** The started configuration: the identity provider's address and the trusted hosts. */
public class MASConfiguration {
    private static MASConfiguration current;
    private static boolean started;

    private final JSONObject config;
    private final Map<String, MASSecurityConfiguration> security = new LinkedHashMap<>();

    MASConfiguration(JSONObject config) {
        this.config = config;
    }

    /**
     * As the SDK's start-up provider gives it: a configuration exists before MAS starts (the app
     * adds trusted hosts to it first), and the hosts added to it stay when MAS starts.
     */
    public static synchronized MASConfiguration getCurrentConfiguration() {
        if (current == null) {
            current = new MASConfiguration(null);
        }
        return current;
    }

    static synchronized void setCurrent(MASConfiguration configuration) {
        if (current != null) {
            configuration.security.putAll(current.security);
        }
        current = configuration;
        started = true;
    }

    /** The started configuration, or null before MAS starts. */
    static synchronized MASConfiguration peek() {
        return started ? current : null;
    }

    public void addSecurityConfiguration(MASSecurityConfiguration configuration) {
        security.put(String.valueOf(configuration.getHost()), configuration);
    }

    public Map<String, MASSecurityConfiguration> getSecurityConfigurations() {
        return security;
    }

    /** The identity provider's base URL, e.g. http://127.0.0.1:8080, or null when none is configured. */
    String getServerUrl() {
        JSONObject server = config == null ? null : config.optJSONObject("server");
        if (server == null || server.optString("hostname", "").isEmpty()) {
            return null;
        }
        String scheme = server.optString("scheme", server.optInt("port", 443) == 443 ? "https" : "http");
        return scheme + "://" + server.optString("hostname") + ":" + server.optInt("port", 443)
                + server.optString("prefix", "");
    }

    String getEndpointPath(String name, String fallback) {
        JSONObject oauth = config == null ? null : config.optJSONObject("oauth");
        JSONObject endpoints = oauth == null ? null : oauth.optJSONObject("oauth_protected_endpoints");
        return endpoints == null ? fallback : endpoints.optString(name, fallback);
    }
}
