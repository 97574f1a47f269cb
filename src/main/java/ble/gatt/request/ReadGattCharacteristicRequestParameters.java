/*
 * Parameters of a GATT characteristic read: the device, a request id, an offset and the
 * characteristic, exposed only through getters. equals, hashCode and toString all use these same
 * four fields, so two instances with matching values are equal and hash alike, which lets them act
 * as map or set keys.
 */
package ble.gatt.request;

import java.util.Objects;

import ble.model.BluetoothDeviceModel;
import ble.model.BluetoothGattCharacteristicModel;

public class ReadGattCharacteristicRequestParameters {
    private BluetoothDeviceModel device;
    /**
     * requestId and offset are boxed Integers, so either can be null, and equals treats two nulls
     * as a match.
     */
    private Integer requestId;
    private Integer offset;
    private BluetoothGattCharacteristicModel characteristic;

    public BluetoothGattCharacteristicModel getCharacteristic() {
        return characteristic;
    }

    public BluetoothDeviceModel getDevice() {
        return device;
    }

    public Integer getOffset() {
        return offset;
    }

    public Integer getRequestId() {
        return requestId;
    }

    /**
     * Because of the getClass comparison, a subclass instance never equals a base instance, even
     * when every field matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ReadGattCharacteristicRequestParameters that = (ReadGattCharacteristicRequestParameters) o;
        return Objects.equals(device, that.device) &&
                Objects.equals(requestId, that.requestId) &&
                Objects.equals(offset, that.offset) &&
                Objects.equals(characteristic, that.characteristic);
    }

    @Override
    public int hashCode() {
        return Objects.hash(device, requestId, offset, characteristic);
    }

    @Override
    public String toString() {
        return "ReadGattCharacteristicRequestParameters{" +
                "device=" + device +
                ", requestId=" + requestId +
                ", offset=" + offset +
                ", characteristic=" + characteristic +
                '}';
    }
}
