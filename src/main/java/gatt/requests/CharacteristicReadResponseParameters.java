package gatt.requests;

import android.annotation.SuppressLint;

import ble.model.BluetoothGattCharacteristicModel;
import ble.model.GattStatusModel;

import java.util.Objects;

/**
 * Parameters of a characteristic read response from the BLE-over-TCP peer (Gson).
 */
@SuppressLint("UnknownNullness")
public class CharacteristicReadResponseParameters {

    private BluetoothGattCharacteristicModel characteristic;
    private GattStatusModel status;

    public BluetoothGattCharacteristicModel getCharacteristic() {
        return characteristic;
    }

    public GattStatusModel getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CharacteristicReadResponseParameters that = (CharacteristicReadResponseParameters) o;
        return Objects.equals(characteristic, that.characteristic) &&
                Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(characteristic, status);
    }

    @Override
    public String toString() {
        return "CharacteristicReadResponseParameters{" + "characteristic=" + characteristic + ", status=" + status + '}';
    }
}
