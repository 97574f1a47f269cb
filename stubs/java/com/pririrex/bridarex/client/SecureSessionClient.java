// Stand-in for the maker's cloud SDK (com.pririrex.bridarex): the secure session client. It talks
// plain HTTP to the server at the configured URL (the stub server under stubs/server):
//   POST   {url}/sessions                  200 + JSON session {identifier, status}
//   GET    {url}/sessions/{id}             200 + JSON session, or 404 for an unknown session
//   POST   {url}/sessions/{id}/connect     body: the pump's bytes; 200 + JSON {status, data (Base64)}
//   GET    {url}/sessions/{id}/token       200 + JSON {token}
//   DELETE {url}/sessions/{id}             2xx
// An answer other than 2xx is a RemoteException with its status code. Calls block the caller's
// thread and answer through the callback before they return.
package com.pririrex.bridarex.client;

import com.pririrex.bridarex.config.Config;
import com.pririrex.bridarex.models.DeviceToken;
import com.pririrex.bridarex.models.SecureSession;
import com.pririrex.bridarex.models.SecureSessionMessage;
import com.pririrex.bridarex.requests.RemoteException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;

public class SecureSessionClient {
    private Config config;

    public SecureSessionClient(Config config) {
        this.config = config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void createSession(SecureSessionCreateCallback callback) {
        try {
            callback.createdSession(toSession(new SecureSession(), json(send("POST", "/sessions", new byte[0]))));
        } catch (Exception e) {
            callback.failed(e);
        }
    }

    public void getSession(SecureSession session, SecureSessionGetCallback callback) {
        try {
            HttpURLConnection c = open("GET", sessionPath(session), null);
            if (c.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                callback.invalidSession(session);
                return;
            }
            callback.gotSession(toSession(session, json(read(c))));
        } catch (Exception e) {
            callback.failed(session, e);
        }
    }

    public void connectSession(SecureSession session, SecureSessionMessage message, SecureSessionConnectCallback callback) {
        try {
            JSONObject o = json(send("POST", sessionPath(session) + "/connect", message.getData()));
            toSession(session, o);
            callback.connectedSession(session, new SecureSessionMessage(Base64.getDecoder().decode(o.optString("data", ""))));
        } catch (Exception e) {
            callback.failed(session, e);
        }
    }

    public void getDeviceToken(SecureSession session, DeviceTokenCallback callback) {
        try {
            callback.gotToken(new DeviceToken(json(read(open("GET", sessionPath(session) + "/token", null))).getString("token")));
        } catch (Exception e) {
            callback.failed(e);
        }
    }

    public void closeSession(SecureSession session, SecureSessionCloseCallback callback) {
        try {
            read(open("DELETE", sessionPath(session), null));
            session.setStatus(SecureSession.Status.Closed);
            callback.closedSession(session);
        } catch (Exception e) {
            callback.failed(session, e);
        }
    }

    private static SecureSession toSession(SecureSession session, JSONObject o) {
        if (o.has("identifier")) {
            session.setIdentifier(o.optString("identifier"));
        }
        if (o.has("status")) {
            session.setStatus(SecureSession.Status.valueOf(o.optString("status")));
        }
        return session;
    }

    private static String sessionPath(SecureSession session) throws IOException {
        return "/sessions/" + URLEncoder.encode(session.getIdentifier() == null ? "" : session.getIdentifier(), "UTF-8");
    }

    private byte[] send(String method, String path, byte[] body) throws IOException, RemoteException {
        return read(open(method, path, body));
    }

    private HttpURLConnection open(String method, String path, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(config.getUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        if (config.getAuthHandler() != null) {
            config.getAuthHandler().authorize(c);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        return c;
    }

    private static JSONObject json(byte[] bytes) throws Exception {
        return new JSONObject(new String(bytes, "UTF-8"));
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
}
