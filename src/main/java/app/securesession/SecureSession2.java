package app.securesession;

import ble.securesession.SecureSessionStatus;

import io.reactivex.Completable;
import io.reactivex.c0_2;

/**
 * Secure session lifecycle: initialize, connect with contact bytes, query status, reset,
 * disconnect.
 */
public interface SecureSession2 {
    Completable initialize();

    Completable reset();

    Completable disconnect();

    c0_2<SecureSessionConnectResult> connect(byte[] secureSessionContact);

    c0_2<SecureSessionStatus> getStatus();
}
