/*
 * Stand-in for the MAS client SDK (com.ca.mas.*), which no registry serves: only the members the
 * app calls. It starts with the configuration the app hands it, signs in the user at the
 * configured identity provider (authorization code, then token), and sends each request on to
 * the URL the app names over real HTTP, with the signed-in user's bearer token unless public.
 */
package com.ca.mas.foundation;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** A request body: its bytes, content type and the JSON value it was made from. */
public class MASRequestBody {
    private final byte[] content;
    private final String contentType;
    private final Object value;

    MASRequestBody(byte[] content, String contentType, Object value) {
        this.content = content;
        this.contentType = contentType;
        this.value = value;
    }

    public static MASRequestBody jsonBody(JSONObject json) {
        String text = json.toString();
        return new MASRequestBody(text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8", json);
    }

    public static MASRequestBody stringBody(String text) {
        return new MASRequestBody(text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8", text);
    }

    public byte[] getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public Object getContentAsJsonValue() {
        return value;
    }
}
