/*
 * Immutable value holding one web socket event: its lifecycle type, a text payload and an optional
 * throwable. Equality, hashing and the string form all cover these three fields.
 */
package com.pririrex.securerepositories.internal.websocket;

import java.util.Objects;

/**
 * This class represents web socket event with context.
 */
public class WebSocketEvent {
    private final EventType eventType;
    private final String message;
    private final Throwable exception;

    /**
     * The message and the exception may be null, since equals and hashCode use Objects helpers
     * that accept nulls.
     */
    public WebSocketEvent(final EventType eventType, final String message, final Throwable exception) {
        this.eventType = eventType;
        this.message = message;
        this.exception = exception;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WebSocketEvent that = (WebSocketEvent) o;
        // Throwables compare by identity, so two events holding distinct exception instances are
        // unequal even when their types and messages match.
        return eventType == that.eventType && Objects.equals(message, that.message) && Objects.equals(exception, that.exception);
    }

    public EventType getEventType() {
        return eventType;
    }

    public Throwable getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventType, message, exception);
    }

    @Override
    public String toString() {
        return "WebSocketEvent{" +
                "eventType=" + eventType +
                ", message='" + message + '\'' +
                ", exception='" + exception + '\'' +
                '}';
    }

    /**
     * Represents web socket life cycle event
     */
    public enum EventType {
        OPEN, MESSAGE, CLOSE
    }
}
