/*
 * Stand-in for the MAS client SDK (com.ca.mas.*), which no registry serves: only the members the
 * app calls. It starts with the configuration the app hands it, signs in the user at the
 * configured identity provider (authorization code, then token), and sends each request on to
 * the URL the app names over real HTTP, with the signed-in user's bearer token unless public.
 */
package com.ca.mas.foundation;

import android.net.Uri;

/** The identity provider's redirect back to the app: the authorization code and state. */
public class MASAuthorizationResponse {
    private final String code;
    private final String state;

    MASAuthorizationResponse(String code, String state) {
        this.code = code;
        this.state = state;
    }

    public static MASAuthorizationResponse fromUri(Uri uri) {
        String code = uri.getQueryParameter("code");
        if (code == null) {
            throw new IllegalArgumentException("No authorization code in the redirect.");
        }
        return new MASAuthorizationResponse(code, uri.getQueryParameter("state"));
    }

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }
}
