/*
 * Stand-in for the MAS client SDK (com.ca.mas.*), which no registry serves: only the members the
 * app calls. It starts with the configuration the app hands it, signs in the user at the
 * configured identity provider (authorization code, then token), and sends each request on to
 * the URL the app names over real HTTP, with the signed-in user's bearer token unless public.
 */
package com.ca.mas.foundation.auth;

import android.content.Context;
import android.net.Uri;

import com.ca.mas.foundation.MASCallback;

/** A sign-in provider the identity provider lists: its authorization URL, and whether it is the enterprise (browser) one. */
public class MASAuthenticationProvider {
    private final Uri authorizationUri;
    private final boolean enterprise;

    public MASAuthenticationProvider(Uri authorizationUri, boolean enterprise) {
        this.authorizationUri = authorizationUri;
        this.enterprise = enterprise;
    }

    public boolean isEnterprise() {
        return enterprise;
    }

    public void getAuthConfiguration(Context context, MASAuthenticationProvider provider, MASCallback<Uri> callback) {
        callback.onSuccess(provider.authorizationUri);
    }
}
