package gatt.requests;

import android.annotation.SuppressLint;

import ble.model.GattStatusModel;

import java.util.Objects;

/**
 * Parameters of an adapter-enabled response from the BLE-over-TCP peer (Gson).
 */
@SuppressLint("UnknownNullness")
public class AdapterEnabledResponseParameters {

    private Boolean enabled;
    private GattStatusModel status;

    public Boolean getEnabled() {
        return enabled;
    }

    public GattStatusModel getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdapterEnabledResponseParameters that = (AdapterEnabledResponseParameters) o;
        return Objects.equals(enabled, that.enabled) &&
                Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, status);
    }

    @Override
    public String toString() {
        return "AdapterEnabledResponseParameters{" + "enabled=" + enabled + ", status=" + status + '}';
    }
}
