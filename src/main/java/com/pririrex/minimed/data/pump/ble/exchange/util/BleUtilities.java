package com.pririrex.minimed.data.pump.ble.exchange.util;

import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Offers utility methods for BLE.
 *
 */
public final class BleUtilities {

    private BleUtilities() {
    }

    /**
     * Returns true if a bluetooth-hardware is available, false otherwise.
     */
    public static boolean hasBluetoothHardwareAvailable(Context context) {
        // False when the system offers no Bluetooth service or the service has no adapter. Whether
        // Bluetooth is switched on is not checked.
        BluetoothManager bleService =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bleService != null && bleService.getAdapter() != null;
    }
}
