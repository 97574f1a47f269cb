/*
 * Stand-in for the MAS client SDK (com.ca.mas.*), which no registry serves: only the members the
 * app calls. It starts with the configuration the app hands it, signs in the user at the
 * configured identity provider (authorization code, then token), and sends each request on to
 * the URL the app names over real HTTP, with the signed-in user's bearer token unless public.
 */
package com.ca.mas.core.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    private Charsets() {}
}
