package app.nos.client;

import app.ble.characteristic.CharacteristicApi;

import pump.port.PortRequest;
import pump.port.PortResponse;
import pump.port.PortValue;

/**
 * The pump's network operational state (NOS) port: its value is read, requests are written and
 * responses arrive as notifications.
 */
public interface NosPortClient extends CharacteristicApi<PortValue, PortRequest, PortResponse> {
}
