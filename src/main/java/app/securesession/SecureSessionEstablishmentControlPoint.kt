/*
 * Binds the secure session establishment control point to the generic ControlPointExchange, typed
 * for establishment requests and responses.
 */
package app.securesession

import ble.securesession.SecureSessionCommand as SecureSessionEstablishmentControlPointChar
import ble.securesession.SecureSessionEstablishmentRequest
import ble.securesession.SecureSessionEstablishmentResponse
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointExchange
import com.pririrex.minimed.ngpsdk.securesession.pump.api.sses.ControlPointErrorCode as SecureSessionControlPointResponseTransformer

/**
 * All behaviour is inherited; the parameter types are import aliases for SecureSessionCommand and
 * ControlPointErrorCode, and the fixed name string goes to the base constructor.
 */
class SecureSessionEstablishmentControlPoint(
    controlPointChar: SecureSessionEstablishmentControlPointChar,
    responseTransformer: SecureSessionControlPointResponseTransformer
) :
    ControlPointExchange
        <SecureSessionEstablishmentRequest, SecureSessionEstablishmentResponse>(
        controlPointChar,
        responseTransformer,
        "SecureSessionEstablishmentControlPoint"
    ), SecureSessionControlPointTransaction
