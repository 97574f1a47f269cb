/*
 * Names the control point operation that takes ControlPointRequest and yields
 * SecureControlMessage, as used by PublicKeyExchanger.
 */
package app.controlpoint

import app.ble.request.ControlPointRequest
import app.ble.request.SecureControlMessage
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointOperation

interface SecureControlPoint : ControlPointOperation<ControlPointRequest, SecureControlMessage>
