package com.pririrex.securerepositories.internal.websocket;

/**
 * Receives each event of the web socket that {@link WebSocketCommunicator} runs.
 */
public interface WebSocketEventListener {
    void onEvent(WebSocketEvent event);
}
