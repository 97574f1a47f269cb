package sakeapi;

/**
 * Outcome of one handshake step of the SAKE server.
 */
public enum SakeHandshakeResult {
    /** A message was produced for the peer; the handshake goes on. */
    CONTINUE(0),
    /** The peer is authenticated and the session keys are in place. */
    COMPLETE(1),
    /** The handshake failed; the server's last error tells why. */
    FAILED(-1);

    private final int code;

    SakeHandshakeResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static SakeHandshakeResult fromCode(int code) {
        for (SakeHandshakeResult result : values()) {
            if (result.code == code) {
                return result;
            }
        }
        return FAILED;
    }
}
