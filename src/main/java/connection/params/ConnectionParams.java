/*
 * Immutable value object holding four integer link parameters. Equality, hash and text form all
 * cover exactly those four fields, so two instances built from the same numbers are
 * interchangeable.
 */
package connection.params;

import java.util.Objects;

/**
 * Type containing request connection parameters values.
 */
public class ConnectionParams {

    /**
     * All four fields are zero, so any other instance built with four zeros equals it.
     */
    public static final ConnectionParams DEFAULT = new ConnectionParams(0, 0, 0, 0);

    public final int minConnectionInterval;
    public final int maxConnectionInterval;
    public final int slaveLatency;
    public final int supervisionTimeout;

    /**
     * Performs no validation: negative values, or a minimum above the maximum, are stored as
     * given.
     */
    public ConnectionParams(int minConnectionInterval, int maxConnectionInterval,
                            int slaveLatency, int supervisionTimeout) {
        this.minConnectionInterval = minConnectionInterval;
        this.maxConnectionInterval = maxConnectionInterval;
        this.slaveLatency = slaveLatency;
        this.supervisionTimeout = supervisionTimeout;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // ConnectionParams.
        if (o == null || getClass() != o.getClass()) return false;
        ConnectionParams that = (ConnectionParams) o;
        return minConnectionInterval == that.minConnectionInterval
                && maxConnectionInterval == that.maxConnectionInterval
                && slaveLatency == that.slaveLatency
                && supervisionTimeout == that.supervisionTimeout;
    }

    @Override
    public int hashCode() {
        return Objects.hash(minConnectionInterval, maxConnectionInterval, slaveLatency, supervisionTimeout);
    }

    @Override
    public String toString() {
        return "ConnectionParams{" +
                "minConnectionInterval=" + minConnectionInterval +
                ", maxConnectionInterval=" + maxConnectionInterval +
                ", slaveLatency=" + slaveLatency +
                ", supervisionTimeout=" + supervisionTimeout +
                '}';
    }
}
