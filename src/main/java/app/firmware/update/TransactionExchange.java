package app.firmware.update;

import app.firmware2.FirmwareUpdateRequest;
import app.firmware2.FirmwareUpdateResponse;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.BleGattStreamClientTransaction;

/**
 * Binds the GATT stream transaction to firmware update request and response types.
 */
public interface TransactionExchange extends BleGattStreamClientTransaction<FirmwareUpdateRequest, FirmwareUpdateResponse> {
}
