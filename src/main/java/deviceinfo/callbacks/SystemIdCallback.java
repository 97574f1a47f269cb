package deviceinfo.callbacks;

import app.ble.characteristic.CharacteristicApi;

import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.SystemId;

/**
 * @implNote Callback for System ID characteristics
 */
public interface SystemIdCallback extends CharacteristicApi<SystemId, Void, Void> {
}
