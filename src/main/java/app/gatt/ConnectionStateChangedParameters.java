/*
 * Connection-state change parameters in which only status is stored. getState always returns null.
 * Equality, hashing and toString work with status alone, state is printed as null, and two
 * instances with equal statuses, including two null statuses, compare equal.
 */
package app.gatt;

import ble.model.ConnectionState2;
import ble.model.GattStatusModel;

import java.util.Objects;

public class ConnectionStateChangedParameters {
    private GattStatusModel status;

    public ConnectionState2 getState() {
        return null;
    }

    public GattStatusModel getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConnectionStateChangedParameters that = (ConnectionStateChangedParameters) o;
        return Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        // The constant null element keeps the hash dependent only on status, which matches equals.
        return Objects.hash(null, status);
    }

    @Override
    public String toString() {
        return "GattClientConnectionStateChangedRequestParameters{" +
                ", state=" + null +
                ", status=" + status +
                '}';
    }
}
