/*
 * Stand-in for the MAS client SDK (com.ca.mas.*), which no registry serves: only the members the
 * app calls. It starts with the configuration the app hands it, signs in the user at the
 * configured identity provider (authorization code, then token), and sends each request on to
 * the URL the app names over real HTTP, with the signed-in user's bearer token unless public.
 */
package com.ca.mas.foundation;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request the app hands to {@link MAS#invoke}. */
public class MASRequest {
    private final URL url;
    private final String method;
    private final Map<String, List<String>> headers;
    private final MASRequestBody body;
    private final MASResponseBody<?> responseBody;
    private final boolean isPublic;
    private final boolean notifyOnCancel;

    MASRequest(MASRequestBuilder b) {
        this.url = b.url;
        this.method = b.method;
        this.headers = Collections.unmodifiableMap(b.headers);
        this.body = b.body;
        this.responseBody = b.responseBody;
        this.isPublic = b.isPublic;
        this.notifyOnCancel = b.notifyOnCancel;
    }

    public URL getURL() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public MASRequestBody getBody() {
        return body;
    }

    public MASResponseBody<?> getResponseBody() {
        return responseBody;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean notifyOnCancel() {
        return notifyOnCancel;
    }

    public static class MASRequestBuilder {
        private final URL url;
        private String method = "GET";
        private final Map<String, List<String>> headers = new LinkedHashMap<>();
        private MASRequestBody body;
        private MASResponseBody<?> responseBody;
        private boolean isPublic;
        private boolean notifyOnCancel;

        public MASRequestBuilder(Uri uri) {
            this(toUrl(uri.toString()));
        }

        public MASRequestBuilder(URL url) {
            this.url = url;
        }

        private static URL toUrl(String url) {
            try {
                return new URL(url);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public MASRequestBuilder header(String name, String value) {
            headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            return this;
        }

        public MASRequestBuilder get() {
            method = "GET";
            body = null;
            return this;
        }

        public MASRequestBuilder post(MASRequestBody body) {
            method = "POST";
            this.body = body;
            return this;
        }

        public MASRequestBuilder put(MASRequestBody body) {
            method = "PUT";
            this.body = body;
            return this;
        }

        public MASRequestBuilder delete(MASRequestBody body) {
            method = "DELETE";
            this.body = body;
            return this;
        }

        public MASRequestBuilder responseBody(MASResponseBody<?> responseBody) {
            this.responseBody = responseBody;
            return this;
        }

        public MASRequestBuilder setPublic() {
            isPublic = true;
            return this;
        }

        public MASRequestBuilder notifyOnCancel() {
            notifyOnCancel = true;
            return this;
        }

        public MASRequest build() {
            return new MASRequest(this);
        }
    }
}
