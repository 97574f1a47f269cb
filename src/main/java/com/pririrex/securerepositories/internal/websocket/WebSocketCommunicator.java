package com.pririrex.securerepositories.internal.websocket;

import com.pririrex.securerepositories.internal.logger.Logger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Communicator for web socket connection. It is responsible for opening, closing connection safely, sending, receiving data.
 * Also for publishing web socket result of each action to event listener.
 */
public class WebSocketCommunicator {

    private static final String PIN_PREFIX = "sha256/";

    private final List<WebSocketEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Request request;
    private final Logger logger = Logger.createLogger("SecretMessageJob");
    private boolean certificateStatus = true;
    private WebSocket webSocket;
    private OkHttpClient client;
    private volatile WebSocketListener currentListener;

    /**
     * Creates the communicator for the given url.
     *
     * @param client      http client used for the web socket connection
     * @param baseUrl     host url with wss protocol
     * @param certificate for cert pinning
     */
    public WebSocketCommunicator(OkHttpClient client, String baseUrl, Certificate certificate) {
        this.client = client;
        request = new Request.Builder()
                .url(baseUrl)
                .build();
        if (certificate != null) {
            addCertificate(certificate);
        }
    }

    private void addCertificate(Certificate certificate) {
        try {
            final CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add(request.url().host(), PIN_PREFIX + new String(Base64.getEncoder().encode(
                            MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded())),
                            StandardCharsets.ISO_8859_1)).build();
            client = client.newBuilder().certificatePinner(certificatePinner).build();
        } catch (NoSuchAlgorithmException e) {
            certificateStatus = false;
            logger.error("An error has occurred while pining a certificate.", e);
        }
    }

    private void logEvent(String log) {
        logger.debug(log);
    }

    private void updateEventStream(WebSocketEvent event) {
        for(WebSocketEventListener listener: listeners) {
            listener.onEvent(event);
        }
    }

    /**
     * Adds the specified action listener to receive action events from
     * this communicator.
     *
     * @param webSocketEventListener the action listener.
     */
    public void addListener(WebSocketEventListener webSocketEventListener) {
        listeners.add(webSocketEventListener);
    }

    /**
     * Safely closes the web socket connection.
     *
     * @return <code>true</code> if the connection successfully initiates closing
     */
    public boolean closeConnection() {
        logEvent("Close Connection requested ");
        boolean isClosed = false;
        if (webSocket != null) {
            isClosed = webSocket.close(1000, null);
            webSocket = null;
        }
        return isClosed;
    }

    /**
     * Opens a new or creates a web socket connection and send all the callback to registered listeners.
     */
    public void connect() {
        closeConnection();
        logEvent("Connect requested");
        if (!certificateStatus) {
            updateEventStream(new WebSocketEvent(WebSocketEvent.EventType.CLOSE, "Certificate pinning error.", null));
            return;
        }
        final EchoWebSocketListener listener = new EchoWebSocketListener();
        currentListener = listener;
        webSocket = client.newWebSocket(request, listener);
    }

    /**
     * Remove specified action listener.
     *
     * @param webSocketEventListener the action listener.
     */
    public void removeListener(WebSocketEventListener webSocketEventListener) {
        listeners.remove(webSocketEventListener);
    }

    /**
     * Sends the byte string message to the server.
     *
     * @param message the byte string
     */
    public void sendByteStringMessage(byte[] message) {
        if (webSocket != null) {
            webSocket.send(ByteString.of(message));
        }
    }

    /**
     * Sends the message to the server.
     *
     * @param message the string
     */
    public void sendStringMessage(String message) {
        if (webSocket != null) {
            logEvent("Web Socket Message send : " + message);
            if (!webSocket.send(message)) {
                logEvent("Web socket is closing, closed, or canceled.");
                updateEventStream(new WebSocketEvent(WebSocketEvent.EventType.CLOSE, "Web socket is closing, closed, or canceled.",
                        null));
            }
        }
    }

    private final class EchoWebSocketListener extends WebSocketListener {

        @Override
        public void onClosed(final WebSocket webSocket, final int code, final String reason) {
            if (currentListener != this) {
                return;
            }
            logEvent("onClosed : code: " + code + " reason: " + reason);
            updateEventStream(new WebSocketEvent(WebSocketEvent.EventType.CLOSE, reason, null));
        }

        @Override
        public void onFailure(final WebSocket webSocket, final Throwable t, final Response response) {
            if (currentListener != this) {
                return;
            }
            logEvent("Error : " + t.getClass() + " : " + t.getMessage());
            updateEventStream(new WebSocketEvent(WebSocketEvent.EventType.CLOSE,
                    t.getMessage() == null ? "Unknown error by web socket" : t.getMessage(), t));
        }

        @Override
        public void onMessage(final WebSocket webSocket, final String text) {
            logEvent("Receiving message.");
            updateEventStream(new WebSocketEvent(WebSocketEvent.EventType.MESSAGE, text, null));
        }

        @Override
        public void onOpen(final WebSocket webSocket, final Response response) {
            logEvent("onOpen : " + response.message());
            updateEventStream(new WebSocketEvent(WebSocketEvent.EventType.OPEN, response.message(), null));
        }

        @Override
        public void onMessage(final WebSocket webSocket, final ByteString messageByte) {
            try {
                logEvent("Receiving bytes.");
                updateEventStream(new WebSocketEvent(WebSocketEvent.EventType.MESSAGE,
                        new String(messageByte.toByteArray(), StandardCharsets.ISO_8859_1), null));
            } catch (Exception e) {
                updateEventStream(new WebSocketEvent(WebSocketEvent.EventType.MESSAGE,
                        e.getMessage() == null ? "Byte message parsing error on web socket" : e.getMessage(), e));
            }
        }
    }
}
