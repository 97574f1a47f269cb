/*
 * Specialises TimeoutResponseTransformer for control point requests and secure control messages,
 * passing the fixed value 30.
 */
package app.controlpoint

import app.ble.request.ControlPointRequest
import app.ble.request.SecureControlMessage
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.TimeoutResponseTransformer

class ExchangeControlPoint : TimeoutResponseTransformer<ControlPointRequest, SecureControlMessage>(30) {
    companion object
}
