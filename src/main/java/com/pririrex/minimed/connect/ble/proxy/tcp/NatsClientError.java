package com.pririrex.minimed.connect.ble.proxy.tcp;

/**
 * Error of the NATS client.
 */
@SuppressWarnings("serial")
public class NatsClientError extends RuntimeException {

    /**
     * Unchecked, so NATS client failures propagate without throws clauses.
     */
    public NatsClientError(String message) {
        super(message);
    }
}
