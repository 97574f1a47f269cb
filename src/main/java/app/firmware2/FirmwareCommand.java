/*
 * Names the characteristic API typed for Void, FirmwareUpdateRequest and FirmwareUpdateResponse.
 */
package app.firmware2;

import app.ble.characteristic.CharacteristicApi;

public interface FirmwareCommand extends
    CharacteristicApi<Void, FirmwareUpdateRequest, FirmwareUpdateResponse> {
}
