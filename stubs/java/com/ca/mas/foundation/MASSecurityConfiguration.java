/*
 * Stand-in for the MAS client SDK (com.ca.mas.*), which no registry serves: only the members the
 * app calls. It starts with the configuration the app hands it, signs in the user at the
 * configured identity provider (authorization code, then token), and sends each request on to
 * the URL the app names over real HTTP, with the signed-in user's bearer token unless public.
 */
package com.ca.mas.foundation;

import android.net.Uri;

import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

/** Trust settings for one host. The stand-in records them; plain HTTP to 127.0.0.1 needs none. */
public class MASSecurityConfiguration {
    private final Uri host;
    private final boolean trustPublicPki;
    private final List<Certificate> certificates;

    MASSecurityConfiguration(Uri host, boolean trustPublicPki, List<Certificate> certificates) {
        this.host = host;
        this.trustPublicPki = trustPublicPki;
        this.certificates = certificates;
    }

    public Uri getHost() {
        return host;
    }

    public boolean trustPublicPki() {
        return trustPublicPki;
    }

    public List<Certificate> getCertificates() {
        return certificates;
    }

    public static class Builder {
        private Uri host;
        private boolean trustPublicPki;
        private final List<Certificate> certificates = new ArrayList<>();

        public Builder host(Uri host) {
            this.host = host;
            return this;
        }

        public Builder trustPublicPKI(boolean trust) {
            this.trustPublicPki = trust;
            return this;
        }

        public Builder add(Certificate certificate) {
            certificates.add(certificate);
            return this;
        }

        public MASSecurityConfiguration build() {
            return new MASSecurityConfiguration(host, trustPublicPki, new ArrayList<>(certificates));
        }
    }
}
