/*
 * Stand-in for the MAS client SDK (com.ca.mas.*), which no registry serves: only the members the
 * app calls. It starts with the configuration the app hands it, signs in the user at the
 * configured identity provider (authorization code, then token), and sends each request on to
 * the URL the app names over real HTTP, with the signed-in user's bearer token unless public.
 */
package com.ca.mas.foundation;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** A response body: the raw bytes and, for a JSON body, the parsed object. */
public class MASResponseBody<T> {
    private final boolean json;
    private byte[] rawContent;
    private T content;

    MASResponseBody(boolean json) {
        this.json = json;
    }

    public static MASResponseBody<JSONObject> jsonBody() {
        return new MASResponseBody<>(true);
    }

    boolean isJson() {
        return json;
    }

    @SuppressWarnings("unchecked")
    MASResponseBody<T> read(byte[] bytes) {
        MASResponseBody<T> body = new MASResponseBody<>(json);
        body.rawContent = bytes;
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (json) {
            try {
                body.content = (T) new JSONObject(text.isEmpty() ? "{}" : text);
            } catch (org.json.JSONException e) {
                body.content = (T) text;
            }
        } else {
            body.content = (T) text;
        }
        return body;
    }

    public byte[] getRawContent() {
        return rawContent;
    }

    public T getContent() {
        return content;
    }
}
