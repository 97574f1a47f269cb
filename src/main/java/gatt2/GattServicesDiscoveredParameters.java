/*
 * Value holder for the outcome of GATT service discovery, with a status field and a Gatt accessor.
 * equals, hashCode and toString are built from these two.
 */
package gatt2;

import ble.model.Gatt;
import ble.model.GattStatusModel;

import java.util.Objects;

public class GattServicesDiscoveredParameters {

    private GattStatusModel status;

    public Gatt getGatt() {
        return null;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a base-class instance, even when their status is equal.
        if (o == null || getClass() != o.getClass())
            return false;
        GattServicesDiscoveredParameters that = (GattServicesDiscoveredParameters) o;
        return Objects.equals(null, that.getGatt()) &&
                Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(null, status);
    }

    @Override
    public String toString() {
        return "GattServicesDiscoveredResponseParameters{" +
                "gatt=" + null +
                ", status=" + status +
                '}';
    }
}
