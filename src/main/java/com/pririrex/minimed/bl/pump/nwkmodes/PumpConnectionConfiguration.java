/*
 * Holds the connection parameters for observation mode as a single ConnectionParams field fixed at
 * construction. The constructor is private and defaults() is the only place that calls it,
 * building the params from four constants. equals and hashCode delegate entirely to that field, so
 * two configurations match exactly when their params do. toBuilder copies the four values into a
 * mutable nested Builder whose chained setters each return that same builder.
 */
package com.pririrex.minimed.bl.pump.nwkmodes;

import com.pririrex.minimed.common.DoNotObfuscate;

import connection.params.ConnectionParams;

/**
 * Configuration for pump connection(s).
 */
@DoNotObfuscate
public final class PumpConnectionConfiguration {

    // Default connection parameters used in observation mode.
    private static final int OBSERVATION_MODE_DEFAULT_MAX_CONNECTION_INTERVAL = 400;
    private static final int OBSERVATION_MODE_DEFAULT_MIN_CONNECTION_INTERVAL = 400;
    private static final int OBSERVATION_MODE_DEFAULT_SLAVE_LATENCY = 0;
    private static final int OBSERVATION_MODE_DEFAULT_SUPERVISION_TIMEOUT = 2000;

    /**
     * Set once in the constructor and never null for instances from defaults(); equals and
     * hashCode dereference it without a null check.
     */
    public final ConnectionParams observationModeConnectionParams;

    private PumpConnectionConfiguration(ConnectionParams observationModeConnectionParams) {
        this.observationModeConnectionParams = observationModeConnectionParams;
    }

    public static PumpConnectionConfiguration defaults() {
        // ConnectionParams takes the values positionally as max interval, min interval, latency
        // and timeout; since both intervals are 400 here, their relative order does not change the
        // result.
        return new PumpConnectionConfiguration(new ConnectionParams(
                OBSERVATION_MODE_DEFAULT_MAX_CONNECTION_INTERVAL,
                OBSERVATION_MODE_DEFAULT_MIN_CONNECTION_INTERVAL,
                OBSERVATION_MODE_DEFAULT_SLAVE_LATENCY,
                OBSERVATION_MODE_DEFAULT_SUPERVISION_TIMEOUT));
    }

    @Override
    public boolean equals(Object other) {
        boolean ret = false;
        // Identity short-circuit first; otherwise the exact class must match before the cast, so
        // null and other types yield false.
        if (this == other) {
            ret = true;
        } else if (other != null && PumpConnectionConfiguration.class == other.getClass()) {
            PumpConnectionConfiguration castOther = (PumpConnectionConfiguration) other;
            ret = this.observationModeConnectionParams.equals(castOther.observationModeConnectionParams);
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Reuses the field's hash so equal configurations hash alike, matching equals.
        return this.observationModeConnectionParams.hashCode();
    }

    /**
     * Transforms instance to builder with configurations copied intro built instance.
     *
     * @return configured builder
     */
    public Builder toBuilder() {
        return new Builder()
                .setMaxConnectionInterval(this.observationModeConnectionParams.minConnectionInterval)
                .setMinConnectionInterval(this.observationModeConnectionParams.maxConnectionInterval)
                .setSlaveLatency(this.observationModeConnectionParams.slaveLatency)
                .setSupervisionTimeout(this.observationModeConnectionParams.supervisionTimeout);
    }

    /**
     * Simple builder for {@link PumpConnectionConfiguration}.
     */
    public static class Builder {
        /**
         * All four start at 0 until a setter assigns them.
         */
        private int minConnectionInterval;
        private int maxConnectionInterval;
        private int slaveLatency;
        private int supervisionTimeout;

        /**
         * @param val max connection interval
         * @return configured builder
         */
        public Builder setMinConnectionInterval(int val) {
            this.maxConnectionInterval = val;
            return this;
        }

        /**
         * @param val min connection interval
         * @return configured builder
         */
        public Builder setMaxConnectionInterval(int val) {
            this.minConnectionInterval = val;
            return this;
        }

        /**
         * @param val slave latency
         * @return configured builder
         */
        public Builder setSlaveLatency(int val) {
            this.slaveLatency = val;
            return this;
        }

        /**
         * @param val supervision timeout
         * @return configured builder
         */
        public Builder setSupervisionTimeout(int val) {
            this.supervisionTimeout = val;
            return this;
        }
    }
}
