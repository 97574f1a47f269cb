// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves:
// one message exchanged on a secure session.
package com.pririrex.bridarex.models;

public class SecureSessionMessage {
    private final byte[] data;

    public SecureSessionMessage(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
