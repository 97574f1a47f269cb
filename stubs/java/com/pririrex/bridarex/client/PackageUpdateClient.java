// Stand-in for the maker's cloud SDK (com.pririrex.bridarex): the package server client. It talks
// plain HTTP to the server at the configured URL (the stub server under stubs/server):
//   GET  {url}/packages/version?serial=S   200 + JSON package version, or 204 when no update
//   POST {url}/packages/status?serial=S    body: the pump's firmware status bytes; 200 + JSON command
//   GET  {download url}?serial=S           200 + the package bytes
// An answer other than 2xx is a RemoteException with its status code. Calls block the caller's
// thread and answer through the callback before they return.
package com.pririrex.bridarex.client;

import com.pririrex.bridarex.config.Config;
import com.pririrex.bridarex.models.PackageCommand;
import com.pririrex.bridarex.models.PackageVersion;
import com.pririrex.bridarex.requests.RemoteException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PackageUpdateClient {
    private Config config;

    public PackageUpdateClient(Config config) {
        this.config = config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void checkPackageUpdateEligibility(String serial, PackageUpdateEligibilityCallback callback) {
        try {
            HttpURLConnection c = open(new URL(config.getUrl() + "/packages/version?serial=" + enc(serial)), "GET");
            if (c.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                callback.shouldNotUpdatePackage();
                return;
            }
            JSONObject o = new JSONObject(new String(read(c), "UTF-8"));
            Map<String, Object> metadata = new HashMap<>();
            JSONObject m = o.optJSONObject("metadata");
            if (m != null) {
                for (Iterator<String> keys = m.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    metadata.put(key, m.get(key));
                }
            }
            callback.shouldUpdatePackage(new PackageVersion(o.optString("identifier"), o.optString("name"),
                    o.optString("packageId"), metadata));
        } catch (Exception e) {
            callback.failed(e);
        }
    }

    public void checkPackageStatus(String serial, byte[] status, PackageCommandCallback callback) {
        try {
            HttpURLConnection c = open(new URL(config.getUrl() + "/packages/status?serial=" + enc(serial)), "POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = c.getOutputStream()) {
                out.write(status);
            }
            JSONObject o = new JSONObject(new String(read(c), "UTF-8"));
            callback.onComplete(new PackageCommand(PackageCommand.Action.valueOf(o.getString("action")),
                    o.optInt("errorCode", -1), o.optString("errorMessage", null),
                    o.optBoolean("previouslyDownloaded"), o.optString("downloadUrl", null)));
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    public void downloadPackage(String serial, URL url, PackageDownloadCallback callback) {
        try {
            String sep = url.getQuery() == null ? "?" : "&";
            callback.onComplete(read(open(new URL(url + sep + "serial=" + enc(serial)), "GET")));
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    private HttpURLConnection open(URL url, String method) throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        if (config.getAuthHandler() != null) {
            config.getAuthHandler().authorize(c);
        }
        return c;
    }

    private static byte[] read(HttpURLConnection c) throws IOException, RemoteException {
        int code = c.getResponseCode();
        if (code < 200 || code > 299) {
            throw new RemoteException(code, "HTTP " + code + " from " + c.getURL().getPath());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
}
