// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves:
// the plain JSON-over-HTTP call the enrollment and secure-session clients share. An answer other
// than 2xx is a RemoteException with its status code; 204 answers null.
package com.pririrex.bridarex.client;

import com.pririrex.bridarex.config.Config;
import com.pririrex.bridarex.requests.RemoteException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class JsonHttp {
    private JsonHttp() {
    }

    static JSONObject call(Config config, String method, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(config.getUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (config.getAuthHandler() != null) {
            config.getAuthHandler().authorize(c);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        if (code / 100 != 2) {
            throw new RemoteException(code, "HTTP " + code + " for " + method + " " + path);
        }
        if (code == HttpURLConnection.HTTP_NO_CONTENT) {
            return null;
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            return new JSONObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    static String b64(byte[] data) {
        return data == null ? "" : Base64.getEncoder().encodeToString(data);
    }

    static byte[] bytes(JSONObject o, String key) {
        return Base64.getDecoder().decode(o.optString(key, ""));
    }
}
