/*
 * Converts between Message objects and JSON text with the Gson instance it is given, reading
 * inbound JSON from a WebSocketEvent and producing outbound strings.
 */
package com.pririrex.securerepositories.internal.sequencejobs.network.model;

import com.google.gson.Gson;
import com.pririrex.securerepositories.internal.websocket.WebSocketEvent;

/**
 * Class for {@link Message} decoding and encoding.
 */
public class MessageTransformer {

    private final Gson gson;

    public MessageTransformer(Gson gson) {
        this.gson = gson;
    }

    public Message decode(WebSocketEvent webSocketEvent) {
        // The event type is not checked; only the event's message text is parsed.
        return gson.fromJson(webSocketEvent.getMessage(), Message.class);
    }

    public String encode(Message message) {
        return gson.toJson(message);
    }
}
