package ble.model;

import android.annotation.SuppressLint;


import java.util.Objects;

/**
 * A remote device's bond state as the BLE-over-TCP peer reports it (Gson): one of the BluetoothDevice.BOND_* values.
 */
@SuppressLint("UnknownNullness")
public class DeviceInfoModel {

    private Integer value;

    public Integer getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceInfoModel that = (DeviceInfoModel) o;
        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    @Override
    public String toString() {
        return "DeviceInfoModel{" + "value=" + value + '}';
    }
}
