/*
 * Parameters of a GATT descriptor write: the device, request id, descriptor, prepared-write and
 * response-needed flags, an offset and a String value, each read only through a getter. equals and
 * hashCode both cover all seven fields, so instances match only when every field matches, with
 * null equal to null but not to false or to an empty string.
 */
package ble.gatt.request;

import java.util.Objects;

import ble.model.BluetoothDeviceModel;
import ble.model.GattDescriptorModel;

public class WriteGattDescriptorRequestParameters {
    private BluetoothDeviceModel device;
    private Integer requestId;
    private GattDescriptorModel descriptor;
    /**
     * Boxed flags allow three states: true, false and null.
     */
    private Boolean preparedWrite;
    private Boolean responseNeeded;
    private Integer offset;
    private String value;

    public GattDescriptorModel getDescriptor() {
        return descriptor;
    }

    public BluetoothDeviceModel getDevice() {
        return device;
    }

    public Integer getOffset() {
        return offset;
    }

    public Boolean getPreparedWrite() {
        return preparedWrite;
    }

    public Integer getRequestId() {
        return requestId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;
        WriteGattDescriptorRequestParameters that = (WriteGattDescriptorRequestParameters) o;
        return Objects.equals(device, that.device) &&
                Objects.equals(requestId, that.requestId) &&
                Objects.equals(descriptor, that.descriptor) &&
                Objects.equals(preparedWrite, that.preparedWrite) &&
                Objects.equals(responseNeeded, that.responseNeeded) &&
                Objects.equals(offset, that.offset) &&
                Objects.equals(value, that.value);
    }

    public Boolean getResponseNeeded() {
        return responseNeeded;
    }

    public String getValue() {
        return value;
    }

    /**
     * Uses the same seven fields as equals, so equal instances always share a hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
    }

    /**
     * The value is quoted so that an empty value prints as value=''; a null value prints as
     * value='null'.
     */
    @Override
    public String toString() {
        return "WriteGattDescriptorRequestParameters{" +
                "device=" + device +
                ", requestId=" + requestId +
                ", descriptor=" + descriptor +
                ", preparedWrite=" + preparedWrite +
                ", responseNeeded=" + responseNeeded +
                ", offset=" + offset +
                ", value='" + value + '\'' +
                '}';
    }
}
