package ble.format;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

/**
 * Log texts for the numbers of the Android GATT callbacks: the status names the constant it
 * matches, with its hexadecimal value; an unknown number is shown in hexadecimal alone.
 */
public final class GattFormatter {

    private GattFormatter() {
    }

    public static String formatStatus(int status) {
        String name;
        switch (status) {
            case BluetoothGatt.GATT_SUCCESS: name = "GATT_SUCCESS"; break;
            case BluetoothGatt.GATT_READ_NOT_PERMITTED: name = "GATT_READ_NOT_PERMITTED"; break;
            case BluetoothGatt.GATT_WRITE_NOT_PERMITTED: name = "GATT_WRITE_NOT_PERMITTED"; break;
            case BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION: name = "GATT_INSUFFICIENT_AUTHENTICATION"; break;
            case BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED: name = "GATT_REQUEST_NOT_SUPPORTED"; break;
            case BluetoothGatt.GATT_INVALID_OFFSET: name = "GATT_INVALID_OFFSET"; break;
            case BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH: name = "GATT_INVALID_ATTRIBUTE_LENGTH"; break;
            case BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION: name = "GATT_INSUFFICIENT_ENCRYPTION"; break;
            case BluetoothGatt.GATT_CONNECTION_CONGESTED: name = "GATT_CONNECTION_CONGESTED"; break;
            case BluetoothGatt.GATT_FAILURE: name = "GATT_FAILURE"; break;
            default: return BleLogFormat.formatHexValue(status);
        }
        return name + "(" + BleLogFormat.formatHexValue(status) + ")";
    }

    public static String formatState(int state) {
        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTED: return "STATE_DISCONNECTED";
            case BluetoothProfile.STATE_CONNECTING: return "STATE_CONNECTING";
            case BluetoothProfile.STATE_CONNECTED: return "STATE_CONNECTED";
            case BluetoothProfile.STATE_DISCONNECTING: return "STATE_DISCONNECTING";
            default: return BleLogFormat.formatHexValue(state);
        }
    }
}
