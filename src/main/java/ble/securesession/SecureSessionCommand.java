package ble.securesession;

import app.ble.characteristic.CharacteristicApi;

/**
 * Secure session establishment characteristic: takes a {@link SecureSessionEstablishmentRequest}
 * and yields a {@link SecureSessionEstablishmentResponse}.
 *
 */
public interface SecureSessionCommand extends
    CharacteristicApi<Void, SecureSessionEstablishmentRequest, SecureSessionEstablishmentResponse> {

}
