/*
 * Stand-in for the MAS client SDK (com.ca.mas.*), which no registry serves: only the members the
 * app calls. It starts with the configuration the app hands it, signs in the user at the
 * configured identity provider (authorization code, then token), and sends each request on to
 * the URL the app names over real HTTP, with the signed-in user's bearer token unless public.
 */
package com.ca.mas.foundation;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ca.mas.core.error.TargetApiException;
import com.ca.mas.foundation.auth.MASAuthenticationProvider;
import com.ca.mas.foundation.auth.MASAuthenticationProviders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class MAS {
    public static final int MAS_STATE_NOT_CONFIGURED = 1;
    public static final int MAS_STATE_STARTED = 3;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final AtomicLong IDS = new AtomicLong();
    /** Requests sent or waiting for a sign-in, by id. */
    private static final Map<Long, Pending> PENDING = Collections.synchronizedMap(new java.util.LinkedHashMap<>());

    static Context context;
    private static volatile MASAuthenticationListener listener;
    /** The login that waits for the app's listener to sign the user in, and its request id. */
    private static MASCallback<MASUser> waitingLogin;
    private static long waitingLoginId;

    private MAS() {}

    /** Starts with the configuration in the app's assets (msso_config.json), or none. */
    public static void start(Context context) {
        JSONObject config = new JSONObject();
        try (InputStream in = context.getAssets().open("msso_config.json")) {
            config = new JSONObject(new String(readAll(in), "UTF-8"));
        } catch (Exception ignored) {
            // No configuration shipped: requests still go out, sign-in has no identity provider.
        }
        start(context, config);
    }

    public static void start(Context context, JSONObject config) {
        MAS.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MASConfiguration.setCurrent(new MASConfiguration(config));
    }

    public static int getState(Context context) {
        return MASConfiguration.peek() != null ? MAS_STATE_STARTED : MAS_STATE_NOT_CONFIGURED;
    }

    public static void setAuthenticationListener(MASAuthenticationListener authenticationListener) {
        listener = authenticationListener;
    }

    /** Sends the request to its URL; a protected request waits for a signed-in user. */
    public static <T> long invoke(MASRequest request, MASCallback<MASResponse<T>> callback) {
        long id = IDS.incrementAndGet();
        Pending pending = new Pending(id, request, callback);
        PENDING.put(id, pending);
        if (!request.isPublic() && currentToken() == null && listener != null && context != null) {
            // No user: the app's listener is asked to sign one in; the request goes once one is.
            MASAuthenticationListener asked = listener;
            EXECUTOR.execute(() -> ask(asked, id));
        } else {
            EXECUTOR.execute(pending::send);
        }
        return id;
    }

    /** Cancels every open request; those that asked for it get a RequestCancelledException. */
    public static void cancelAllRequests() {
        List<Pending> all;
        synchronized (PENDING) {
            all = new ArrayList<>(PENDING.values());
        }
        for (Pending p : all) {
            p.cancel(new Bundle());
        }
    }

    public static void cancelRequest(long requestId, Bundle data) {
        MASCallback<MASUser> login = takeWaitingLogin(requestId);
        if (login != null) {
            login.onError(new RequestCancelledException(data));
        }
        Pending p = PENDING.get(requestId);
        if (p != null) {
            p.cancel(data);
        }
    }

    /** After a sign-in: send the requests that waited for it. */
    static void resumeWaitingRequests() {
        List<Pending> waiting = new ArrayList<>();
        synchronized (PENDING) {
            for (Iterator<Pending> it = PENDING.values().iterator(); it.hasNext(); ) {
                Pending p = it.next();
                if (!p.sent) {
                    waiting.add(p);
                }
            }
        }
        for (Pending p : waiting) {
            EXECUTOR.execute(p::send);
        }
    }

    /**
     * A login that needs the user's credentials, with a listener registered: the listener is asked
     * on the main thread, with the providers the identity provider lists, to sign the user in; the
     * login waits until the app hands the provider's redirect to
     * {@link MASUser#login(MASAuthorizationResponse, MASCallback)} or cancels the request.
     * False without a listener.
     */
    static boolean askListener(MASCallback<MASUser> login) {
        MASAuthenticationListener asked = listener;
        if (asked == null || context == null) {
            return false;
        }
        long id = IDS.incrementAndGet();
        synchronized (MAS.class) {
            waitingLogin = login;
            waitingLoginId = id;
        }
        ask(asked, id);
        return true;
    }

    /** Asks the listener, on the main thread, to sign a user in for the request, with the listed providers. */
    private static void ask(MASAuthenticationListener asked, long id) {
        MASAuthenticationProviders providers = listedProviders();
        new Handler(Looper.getMainLooper()).post(() -> asked.onAuthenticateRequest(context, id, providers));
    }

    /** The waiting login, taken off, if it has the id (any id: -1). */
    static synchronized MASCallback<MASUser> takeWaitingLogin(long id) {
        if (waitingLogin == null || (id != -1 && id != waitingLoginId)) {
            return null;
        }
        MASCallback<MASUser> login = waitingLogin;
        waitingLogin = null;
        return login;
    }

    /** The providers the identity provider lists for this client; none when it does not answer. */
    private static MASAuthenticationProviders listedProviders() {
        List<MASAuthenticationProvider> list = new ArrayList<>();
        Uri uri = MASUser.providersUri();
        if (uri != null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new java.net.URL(uri.toString()).openConnection();
                org.json.JSONArray listed = new JSONObject(new String(readAll(connection.getInputStream()), "UTF-8"))
                        .getJSONArray("providers");
                for (int i = 0; i < listed.length(); i++) {
                    JSONObject provider = listed.getJSONObject(i);
                    list.add(new MASAuthenticationProvider(Uri.parse(provider.getString("auth_url")),
                            provider.optBoolean("enterprise")));
                }
            } catch (Exception e) {
                // No answer: no providers, and the listener cancels the login.
            }
        }
        return new MASAuthenticationProviders(list);
    }

    static String currentToken() {
        MASUser user = MASUser.getCurrentUser();
        return user != null ? user.getAccessToken() : null;
    }

    /** Plain HTTP exchange; answers of 400 and up become a TargetApiException. */
    static <T> MASResponse<T> execute(MASRequest request, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) request.getURL().openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod(request.getMethod());
        for (Map.Entry<String, List<String>> header : request.getHeaders().entrySet()) {
            for (String value : header.getValue()) {
                connection.addRequestProperty(header.getKey(), value);
            }
        }
        if (!request.isPublic() && token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        MASRequestBody body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body.getContentType());
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body.getContent());
            }
        }
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        byte[] bytes = in == null ? new byte[0] : readAll(in);
        Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> h : connection.getHeaderFields().entrySet()) {
            if (h.getKey() != null) {
                headers.put(h.getKey(), h.getValue());
            }
        }
        @SuppressWarnings("unchecked")
        MASResponseBody<T> template = request.getResponseBody() != null
                ? (MASResponseBody<T>) request.getResponseBody() : new MASResponseBody<>(false);
        MASResponse<T> response = new MASResponse<>(code, connection.getResponseMessage(),
                Collections.unmodifiableMap(headers), template.read(bytes));
        connection.disconnect();
        if (code >= 400) {
            throw new TargetApiException(response);
        }
        return response;
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static final class Pending {
        final long id;
        final MASRequest request;
        final MASCallback<MASResponse<Object>> callback;
        volatile boolean sent;
        private boolean done;

        @SuppressWarnings("unchecked")
        Pending(long id, MASRequest request, MASCallback<?> callback) {
            this.id = id;
            this.request = request;
            this.callback = (MASCallback<MASResponse<Object>>) callback;
        }

        void send() {
            sent = true;
            try {
                MASResponse<Object> response = execute(request, currentToken());
                if (finish()) {
                    callback.onSuccess(response);
                }
            } catch (Exception e) {
                if (finish()) {
                    callback.onError(e);
                }
            }
        }

        void cancel(Bundle data) {
            if (finish() && request.notifyOnCancel()) {
                callback.onError(new RequestCancelledException(data));
            }
        }

        private synchronized boolean finish() {
            if (done) {
                return false;
            }
            done = true;
            PENDING.remove(id);
            return true;
        }
    }

    /** A request was cancelled; the data says why (e.g. a sign-in that was asked for failed). */
    public static class RequestCancelledException extends Exception {
        private final Bundle data;

        public RequestCancelledException(Bundle data) {
            super("Request cancelled.");
            this.data = data;
        }

        public Bundle getData() {
            return data;
        }
    }
}
