/*
 * Holds a GATT status behind a getter. Equality, hashing and text output all depend on that status
 * alone.
 */
package response;

import ble.model.GattStatusModel;

import java.util.Objects;

public class ReliableWriteExecutedResponseParameters {
    private GattStatusModel status;

    public GattStatusModel getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReliableWriteExecutedResponseParameters that = (ReliableWriteExecutedResponseParameters) o;
        return Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        // Hashes the pair (null, status), so equal statuses give equal hashes, which keeps
        // hashCode consistent with equals.
        return Objects.hash(null, status);
    }

    @Override
    public String toString() {
        // The gatt entry is always printed as the literal null.
        return "ReliableWriteExecutedResponseParameters{" +
                "gatt=" + null +
                ", status=" + status +
                '}';
    }
}
