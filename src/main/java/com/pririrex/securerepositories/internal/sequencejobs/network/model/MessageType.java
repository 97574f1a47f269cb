package com.pririrex.securerepositories.internal.sequencejobs.network.model;

/**
 * The kinds of message exchanged over the secure repository web socket, with their wire names.
 */
public enum MessageType {
    DEVICE("device"),
    NONCE("nonce"),
    ATTESTATION("attestation"),
    KEY("key");

    private final String type;

    MessageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
