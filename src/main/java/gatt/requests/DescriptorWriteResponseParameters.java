package gatt.requests;

import android.annotation.SuppressLint;

import ble.model.GattDescriptorModel;
import ble.model.GattStatusModel;

import java.util.Objects;

/**
 * Parameters of a descriptor write response from the BLE-over-TCP peer (Gson).
 */
@SuppressLint("UnknownNullness")
public class DescriptorWriteResponseParameters {

    private GattDescriptorModel descriptor;
    private GattStatusModel status;

    public GattDescriptorModel getDescriptor() {
        return descriptor;
    }

    public GattStatusModel getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DescriptorWriteResponseParameters that = (DescriptorWriteResponseParameters) o;
        return Objects.equals(descriptor, that.descriptor) &&
                Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(descriptor, status);
    }

    @Override
    public String toString() {
        return "DescriptorWriteResponseParameters{" + "descriptor=" + descriptor + ", status=" + status + '}';
    }
}
