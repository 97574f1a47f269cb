/*
 * Binds the generic control point operation to firmware update requests and responses, so
 * injection can target one concrete type.
 */
package app.firmware.update;

import app.firmware2.FirmwareUpdateRequest;
import app.firmware2.FirmwareUpdateResponse;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointOperation;

public interface ControlPointExchange extends ControlPointOperation<FirmwareUpdateRequest, FirmwareUpdateResponse> {
}
