/*
 * Names the streaming GATT client transaction type that exchanges a
 * SecureSessionEstablishmentRequest for a SecureSessionEstablishmentResponse, without adding
 * members.
 */
package app.securesession;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.BleGattStreamClientTransaction;

import ble.securesession.SecureSessionEstablishmentRequest;
import ble.securesession.SecureSessionEstablishmentResponse;

public interface SecureSessionStreamTransaction
        extends BleGattStreamClientTransaction<SecureSessionEstablishmentRequest, SecureSessionEstablishmentResponse> {
}
