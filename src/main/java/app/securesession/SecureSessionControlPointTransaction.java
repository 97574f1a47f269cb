/*
 * Names the control point operation type that sends a SecureSessionEstablishmentRequest and yields
 * a SecureSessionEstablishmentResponse, without adding members.
 */
package app.securesession;

import ble.securesession.SecureSessionEstablishmentRequest;
import ble.securesession.SecureSessionEstablishmentResponse;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointOperation;

public interface SecureSessionControlPointTransaction
    extends ControlPointOperation<SecureSessionEstablishmentRequest, SecureSessionEstablishmentResponse> {
}
