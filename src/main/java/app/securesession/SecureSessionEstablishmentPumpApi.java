/*
 * Declares reactive secure session operations: lifecycle steps return Completables, while connect
 * and the status query return Singles.
 */
package app.securesession;

import ble.securesession.SecureSessionStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface SecureSessionEstablishmentPumpApi {
    Completable initialize();

    Completable reset();

    Completable disconnect();

    Single<SecureSessionConnectResult> connect(byte[] secureSessionContact);

    Single<SecureSessionStatus> getStatus();
}
