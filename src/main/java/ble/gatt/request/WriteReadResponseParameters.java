/*
 * Payload of a write/read response notification: device, request id, status, offset and value, all
 * set by the constructor and with no setters. equals, hashCode and toString each use all five
 * fields. WriteReadResponseNotification wraps an instance of it as its body.
 */
package ble.gatt.request;

import java.util.Objects;

import ble.model.BluetoothDeviceModel;
import ble.model.GattStatusModel;

public class WriteReadResponseParameters {
    private BluetoothDeviceModel device;
    private Integer requestId;
    private GattStatusModel status;
    private Integer offset;
    private String value;

    /**
     * Stores the arguments as given without any null checks, so any field may be null.
     */
    public WriteReadResponseParameters(
            BluetoothDeviceModel device, Integer requestId, GattStatusModel status, Integer offset, String value) {
        this.device = device;
        this.requestId = requestId;
        this.status = status;
        this.offset = offset;
        this.value = value;
    }

    /**
     * Equal only when all five fields match under Objects.equals; a subclass instance never equals
     * a base one because getClass is compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;
        WriteReadResponseParameters parameters = (WriteReadResponseParameters) o;
        return Objects.equals(device, parameters.device) &&
                Objects.equals(requestId, parameters.requestId) &&
                Objects.equals(status, parameters.status) &&
                Objects.equals(offset, parameters.offset) &&
                Objects.equals(value, parameters.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(device, requestId, status, offset, value);
    }

    /**
     * For requestId 3, offset 0 and value "ab", the output contains requestId=3, offset=0 and
     * value='ab', with device and status rendered through their own toString.
     */
    @Override
    public String toString() {
        return "WriteReadResponseParameters{" +
                "device=" + device +
                ", requestId=" + requestId +
                ", status=" + status +
                ", offset=" + offset +
                ", value='" + value + '\'' +
                '}';
    }
}
