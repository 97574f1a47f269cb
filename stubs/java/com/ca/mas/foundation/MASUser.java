/*
 * Stand-in for the MAS client SDK (com.ca.mas.*), which no registry serves: only the members the
 * app calls. It starts with the configuration the app hands it, signs in the user at the
 * configured identity provider (authorization code, then token), and sends each request on to
 * the URL the app names over real HTTP, with the signed-in user's bearer token unless public.
 */
package com.ca.mas.foundation;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.ca.mas.identity.ScimIdentifiable;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The signed-in user: the identity provider's user info (source) and the access token. Kept in
 * the app's preferences so that a later start finds the user signed in.
 */
public class MASUser implements ScimIdentifiable {
    private static final String PREFS = "mas_stand_in";
    private static MASUser current;

    private final JSONObject source;
    private final String accessToken;

    MASUser(JSONObject source, String accessToken) {
        this.source = source;
        this.accessToken = accessToken;
    }

    public static synchronized MASUser getCurrentUser() {
        if (current == null && MAS.context != null) {
            SharedPreferences prefs = MAS.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            String source = prefs.getString("source", null);
            if (token != null && source != null) {
                try {
                    current = new MASUser(new JSONObject(source), token);
                } catch (org.json.JSONException ignored) {
                    // Unreadable: no user.
                }
            }
        }
        return current;
    }

    /**
     * Signs in the user that the configured identity provider signs in. With the app's
     * authentication listener registered, the listener is asked and the app signs the user in on
     * its screens (see {@link MAS#askListener}); without one, the provider's authorization answer
     * (a redirect that carries the code) is followed here, as a browser would, and then handed to
     * {@link #login(MASAuthorizationResponse, MASCallback)}.
     */
    public static void login(MASCallback<MASUser> callback) {
        // With the app's authentication listener, the sign-in runs through it on the app's screens.
        if (MAS.askListener(callback)) {
            return;
        }
        Uri authorization = authorizationUri(UUID.randomUUID().toString());
        if (authorization == null) {
            callback.onError(new IllegalStateException("No identity provider configured."));
            return;
        }
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(authorization.toString()).openConnection();
                connection.setInstanceFollowRedirects(false);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (code / 100 != 3 || location == null) {
                    throw new IllegalStateException("Authorization refused: HTTP " + code);
                }
                login(MASAuthorizationResponse.fromUri(Uri.parse(location)), callback);
            } catch (Exception e) {
                callback.onError(e);
            }
        }).start();
    }

    /** Exchanges the redirect's authorization code for a token and reads the user's info. */
    public static void login(MASAuthorizationResponse response, MASCallback<MASUser> callback) {
        new Thread(() -> {
            try {
                MASConfiguration config = MASConfiguration.getCurrentConfiguration();
                String server = config.getServerUrl();
                if (server == null) {
                    throw new IllegalStateException("No identity provider configured.");
                }
                String form = "grant_type=authorization_code&code=" + URLEncoder.encode(response.getCode(), "UTF-8")
                        + "&client_id=" + URLEncoder.encode(clientId(), "UTF-8")
                        + "&redirect_uri=" + URLEncoder.encode(redirectUri(), "UTF-8");
                HttpURLConnection token = (HttpURLConnection) new URL(server
                        + config.getEndpointPath("token_endpoint_path", "/auth/oauth/v2/token")).openConnection();
                token.setRequestMethod("POST");
                token.setDoOutput(true);
                token.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = token.getOutputStream()) {
                    os.write(form.getBytes(StandardCharsets.UTF_8));
                }
                if (token.getResponseCode() != 200) {
                    throw new IllegalStateException("Token request refused: HTTP " + token.getResponseCode());
                }
                String accessToken = new JSONObject(new String(MAS.readAll(token.getInputStream()),
                        StandardCharsets.UTF_8)).getString("access_token");
                HttpURLConnection info = (HttpURLConnection) new URL(server
                        + config.getEndpointPath("userinfo_endpoint_path", "/auth/userinfo")).openConnection();
                info.setRequestProperty("Authorization", "Bearer " + accessToken);
                if (info.getResponseCode() != 200) {
                    throw new IllegalStateException("User info refused: HTTP " + info.getResponseCode());
                }
                JSONObject source = new JSONObject(new String(MAS.readAll(info.getInputStream()), StandardCharsets.UTF_8));
                MASUser user = new MASUser(source, accessToken);
                setCurrent(user);
                MAS.resumeWaitingRequests();
                callback.onSuccess(user);
                // The login that asked the app's listener ends with this sign-in.
                MASCallback<MASUser> waiting = MAS.takeWaitingLogin(-1);
                if (waiting != null) {
                    waiting.onSuccess(user);
                }
            } catch (Exception e) {
                callback.onError(e);
            }
        }).start();
    }

    private static synchronized void setCurrent(MASUser user) {
        current = user;
        if (MAS.context != null) {
            SharedPreferences.Editor editor = MAS.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
            if (user == null) {
                editor.clear();
            } else {
                editor.putString("token", user.accessToken).putString("source", user.source.toString());
            }
            editor.commit();
        }
    }

    /** Signs out at the identity provider (when it answers; with force, also when it does not). */
    public void logout(boolean force, MASCallback<Void> callback) {
        new Thread(() -> {
            try {
                MASConfiguration config = MASConfiguration.getCurrentConfiguration();
                String server = config.getServerUrl();
                if (server != null) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(server
                            + config.getEndpointPath("usersession_logout_endpoint_path", "/auth/logout")).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Authorization", "Bearer " + accessToken);
                    int code = connection.getResponseCode();
                    if (code != 200 && !force) {
                        throw new IllegalStateException("Logout refused: HTTP " + code);
                    }
                }
            } catch (Exception e) {
                if (!force) {
                    callback.onError(e);
                    return;
                }
            }
            setCurrent(null);
            callback.onSuccess(null);
        }).start();
    }

    static Uri authorizationUri(String state) {
        MASConfiguration config = MASConfiguration.peek();
        String server = config == null ? null : config.getServerUrl();
        if (server == null) {
            return null;
        }
        return Uri.parse(server + config.getEndpointPath("authorization_endpoint_path", "/auth/oauth/v2/authorize"))
                .buildUpon()
                .appendQueryParameter("client_id", clientId())
                .appendQueryParameter("redirect_uri", redirectUri())
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("scope", "openid")
                .appendQueryParameter("state", state)
                .build();
    }

    /** Where the identity provider lists its sign-in providers for this client. */
    static Uri providersUri() {
        MASConfiguration config = MASConfiguration.peek();
        String server = config == null ? null : config.getServerUrl();
        if (server == null) {
            return null;
        }
        return Uri.parse(server + "/auth/oauth/v2/providers").buildUpon()
                .appendQueryParameter("client_id", clientId())
                .appendQueryParameter("redirect_uri", redirectUri())
                .build();
    }

    private static String clientId() {
        return "app";
    }

    private static String redirectUri() {
        return "app://signin";
    }

    public boolean isAuthenticated() {
        return accessToken != null;
    }

    String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getId() {
        return source.optString("sub", null);
    }

    public String getUserName() {
        return source.optString("preferred_username", getId());
    }

    public JSONObject getSource() {
        return source;
    }
}
