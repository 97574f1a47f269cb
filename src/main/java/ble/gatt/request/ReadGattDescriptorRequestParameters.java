/*
 * Parameters of a GATT descriptor read: the device, a request id, an offset and the descriptor,
 * each exposed only through a getter. equals, hashCode and toString cover exactly these four
 * fields, so instances with the same values are interchangeable in hashed collections.
 */
package ble.gatt.request;

import java.util.Objects;

import ble.model.BluetoothDeviceModel;
import ble.model.GattDescriptorModel;

public class ReadGattDescriptorRequestParameters {
    private BluetoothDeviceModel device;
    /**
     * Boxed, like offset, so it may be null; a missing id on both sides still counts as equal.
     */
    private Integer requestId;
    private Integer offset;
    private GattDescriptorModel descriptor;

    public GattDescriptorModel getDescriptor() {
        return descriptor;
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
     * Fields are compared in declaration order with Objects.equals; a mismatch on device ends the
     * comparison before the later fields are checked.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ReadGattDescriptorRequestParameters that = (ReadGattDescriptorRequestParameters) o;
        return Objects.equals(device, that.device) &&
                Objects.equals(requestId, that.requestId) &&
                Objects.equals(offset, that.offset) &&
                Objects.equals(descriptor, that.descriptor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(device, requestId, offset, descriptor);
    }

    @Override
    public String toString() {
        return "ReadGattDescriptorRequestParameters{" +
                "device=" + device +
                ", requestId=" + requestId +
                ", offset=" + offset +
                ", descriptor=" + descriptor +
                '}';
    }
}
