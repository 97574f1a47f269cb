package ble.model;

import android.annotation.SuppressLint;

import model.GattServiceModel;
import java.util.List;

import java.util.Objects;

/**
 * The services of a remote GATT as the BLE-over-TCP peer reports them (Gson).
 */
@SuppressLint("UnknownNullness")
public class Gatt {

    private List<GattServiceModel> services;

    public List<GattServiceModel> getServices() {
        return services;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Gatt that = (Gatt) o;
        return Objects.equals(services, that.services);
    }

    @Override
    public int hashCode() {
        return Objects.hash(services);
    }

    @Override
    public String toString() {
        return "Gatt{" + "services=" + services + '}';
    }
}
