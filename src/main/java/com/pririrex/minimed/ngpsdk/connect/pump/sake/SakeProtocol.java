package com.pririrex.minimed.ngpsdk.connect.pump.sake;

import app.pairing.session.PairingErrorCode;
import app.pairing.session.SakeStatus;

/**
 * A high-level interface to the SAKE protocol.
 */
public interface SakeProtocol {

    /**
     * Initializes the SAKE server.
     */
    void startServer();

    /**
     * @return true if the server is ready.
     */
    boolean isReady();

    /**
     * The handshake manager passes the value given to its setTimeout() here.
     */
    void setPasskey(long passkey);

    /**
     * Callers pass null to get the opening message and send nothing when the result is null.
     */
    byte[] processHandshakeMessage(byte[] value);

    SakeStatus getAuthStatus();

    PairingErrorCode getLastError();

    byte[] decrypt(byte[] value);

    byte[] encrypt(byte[] data);

    void clearSession();

    void addListener(SakeStatusListener listener);

    void removeListener(SakeStatusListener listener);

    /**
     * Callbacks may arrive on any thread; the handshake manager re-posts them to its own
     * scheduler.
     */
    interface SakeStatusListener {
        void onStatusChanged(SakeStatus status);
    }

}
