/*
 * Stand-in for the MAS client SDK (com.ca.mas.*), which no registry serves: only the members the
 * app calls. It starts with the configuration the app hands it, signs in the user at the
 * configured identity provider (authorization code, then token), and sends each request on to
 * the URL the app names over real HTTP, with the signed-in user's bearer token unless public.
 */
package com.ca.mas.foundation;

import java.util.List;
import java.util.Map;

/** What the server answered: status, headers (names compared ignoring case) and body. */
public class MASResponse<T> {
    private final int responseCode;
    private final String responseMessage;
    private final Map<String, List<String>> headers;
    private final MASResponseBody<T> body;

    MASResponse(int responseCode, String responseMessage, Map<String, List<String>> headers, MASResponseBody<T> body) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.headers = headers;
        this.body = body;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public MASResponseBody<T> getBody() {
        return body;
    }
}
