package model;

import android.annotation.SuppressLint;

import ble.model.BluetoothGattCharacteristicModel;
import java.util.List;

import java.util.Objects;

/**
 * A GATT service as the BLE-over-TCP peer reports it (Gson).
 */
@SuppressLint("UnknownNullness")
public class GattServiceModel {

    private String uuid;
    private Integer type;
    private List<BluetoothGattCharacteristicModel> characteristics;

    public String getUuid() {
        return uuid;
    }

    public Integer getType() {
        return type;
    }

    public List<BluetoothGattCharacteristicModel> getCharacteristics() {
        return characteristics;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GattServiceModel that = (GattServiceModel) o;
        return Objects.equals(uuid, that.uuid) &&
                Objects.equals(type, that.type) &&
                Objects.equals(characteristics, that.characteristics);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, type, characteristics);
    }

    @Override
    public String toString() {
        return "GattServiceModel{" + "uuid=" + uuid + ", type=" + type + ", characteristics=" + characteristics + '}';
    }
}
