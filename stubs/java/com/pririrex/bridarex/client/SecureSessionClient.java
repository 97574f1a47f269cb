// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves: the
// secure-session client. Plain JSON over HTTP to the server at the configured URL (the stub server
// under stubs/server); byte fields travel as Base64:
//   POST   {url}/sessions                      -> {identifier, status, expires}
//   GET    {url}/sessions/{id}                 -> the session; 404 when the server has no such session
//   POST   {url}/sessions/{id}/messages {data} -> {session:{...}, data}
//   GET    {url}/sessions/{id}/token           -> {token, expires}
//   DELETE {url}/sessions/{id}                 -> the closed session
// Calls block the caller's thread and answer through the callback before they return.
package com.pririrex.bridarex.client;

import com.pririrex.bridarex.config.Config;
import com.pririrex.bridarex.models.DeviceToken;
import com.pririrex.bridarex.models.SecureSession;
import com.pririrex.bridarex.models.SecureSessionMessage;
import com.pririrex.bridarex.requests.RemoteException;

import org.json.JSONObject;

import java.util.Date;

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
            callback.createdSession(toSession(JsonHttp.call(config, "POST", "/sessions", new JSONObject())));
        } catch (Exception e) {
            callback.failed(e);
        }
    }

    public void getSession(SecureSession session, SecureSessionGetCallback callback) {
        try {
            callback.gotSession(toSession(JsonHttp.call(config, "GET", "/sessions/" + session.getIdentifier(), null)));
        } catch (RemoteException e) {
            if (e.getStatusCode() == 404) {
                callback.invalidSession(session);
            } else {
                callback.failed(session, e);
            }
        } catch (Exception e) {
            callback.failed(session, e);
        }
    }

    public void connectSession(SecureSession session, SecureSessionMessage message, SecureSessionConnectCallback callback) {
        try {
            JSONObject o = JsonHttp.call(config, "POST", "/sessions/" + session.getIdentifier() + "/messages",
                    new JSONObject().put("data", JsonHttp.b64(message.getData())));
            callback.connectedSession(toSession(o.getJSONObject("session")),
                    new SecureSessionMessage(JsonHttp.bytes(o, "data")));
        } catch (Exception e) {
            callback.failed(session, e);
        }
    }

    public void getDeviceToken(SecureSession session, DeviceTokenCallback callback) {
        try {
            JSONObject o = JsonHttp.call(config, "GET", "/sessions/" + session.getIdentifier() + "/token", null);
            callback.gotToken(new DeviceToken(o.getString("token"), o.optLong("expires")));
        } catch (Exception e) {
            callback.failed(e);
        }
    }

    public void closeSession(SecureSession session, SecureSessionCloseCallback callback) {
        try {
            callback.closedSession(toSession(JsonHttp.call(config, "DELETE", "/sessions/" + session.getIdentifier(), null)));
        } catch (Exception e) {
            callback.failed(session, e);
        }
    }

    private static SecureSession toSession(JSONObject o) {
        SecureSession session = new SecureSession();
        session.setIdentifier(o.optString("identifier", null));
        session.setStatus(SecureSession.Status.valueOf(o.optString("status", "Created")));
        session.setExpires(new Date(o.optLong("expires")));
        return session;
    }
}
