package deviceinfo.callbacks;

import app.ble.characteristic.CharacteristicApi;

import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.PnpId;

/**
 * @implNote Callback for PnP ID characteristics
 */
public interface PnpIdCallback extends CharacteristicApi<PnpId, Void, Void> {
}
