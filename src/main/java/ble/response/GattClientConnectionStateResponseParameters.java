/*
 * Holds the GATT status of a client connection state change. Equality depends only on the status,
 * so two instances with equal statuses are equal. getNewState returns null, which toString prints
 * as the new state.
 */
package ble.response;

import ble.model.ConnectionState2;
import ble.model.GattStatusModel;

import java.util.Objects;

public class GattClientConnectionStateResponseParameters {

    private GattStatusModel gattStatus;

    public GattClientConnectionStateResponseParameters() {
    }

    public ConnectionState2 getNewState() {
        return null;
    }

    public GattStatusModel getStatus() {
        return gattStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GattClientConnectionStateResponseParameters that = (GattClientConnectionStateResponseParameters) o;
        return Objects.equals(gattStatus, that.gattStatus);
    }

    /**
     * Hashes a null slot together with the status, which keeps the hash consistent with equals,
     * since equals compares the status alone.
     */
    @Override
    public int hashCode() {
        return Objects.hash(null , gattStatus);
    }

    @Override
    public String toString() {
        return "GattClientConnectionStateResponseParameters{" +
                ", newState=" + getNewState() +
                ", status=" + gattStatus +
                '}';
    }
}
