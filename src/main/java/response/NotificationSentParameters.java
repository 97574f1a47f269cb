package response;

import android.annotation.SuppressLint;

import ble.model.BluetoothDeviceModel;
import ble.model.GattStatusModel;

import java.util.Objects;

/**
 * Parameters of the BLE-over-TCP peer's reply that a notification was sent to a client (Gson).
 */
@SuppressLint("UnknownNullness")
public class NotificationSentParameters {

    private BluetoothDeviceModel device;
    private GattStatusModel status;

    public BluetoothDeviceModel getDevice() {
        return device;
    }

    public GattStatusModel getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotificationSentParameters that = (NotificationSentParameters) o;
        return Objects.equals(device, that.device) && Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(device, status);
    }

    @Override
    public String toString() {
        return "NotificationSentParameters{device=" + device + ", status=" + status + '}';
    }
}
