/*
 * Immutable value holding advertising mode, transmit power level, timeout and connectable flag,
 * built directly or through the nested Builder. The fields are boxed but filled only from
 * primitives, so none is null and the getters unbox without failing. Equality and hashing cover
 * all four values.
 */
package app.advertise;

import java.util.Objects;

public class AdvertiseSettingsProxy {

    private final Integer mode;
    private final Integer txPowerLevel;
    private final Integer timeout;
    private final Boolean connectable;

    /**
     * Parameter order is mode, power, connectable, timeout, unlike the field order; because three
     * are ints, passing two of them in the wrong slots still compiles.
     */
    public AdvertiseSettingsProxy(int mode, int txPowerLevel, boolean connectable, int timeout) {
        this.mode = mode;
        this.txPowerLevel = txPowerLevel;
        this.timeout = timeout;
        this.connectable = connectable;
    }

    public int getMode() {
        return mode;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getTxPowerLevel() {
        return txPowerLevel;
    }

    public boolean isConnectable() {
        return connectable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdvertiseSettingsProxy that = (AdvertiseSettingsProxy) o;
        // Objects.equals compares the boxed values by value, not by identity.
        return Objects.equals(mode, that.mode) &&
                Objects.equals(txPowerLevel, that.txPowerLevel) &&
                Objects.equals(timeout, that.timeout) &&
                Objects.equals(connectable, that.connectable);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, txPowerLevel, timeout, connectable);
    }

    @Override
    public String toString() {
        return "AdvertiseSettingsProxyImpl{" +
                "mode=" + mode +
                ", txPowerLevel=" + txPowerLevel +
                ", timeout=" + timeout +
                ", isConnectable=" + connectable +
                '}';
    }

    /**
     * Any setter not called leaves its value at zero or false, and build can be called more than
     * once to make separate, equal objects.
     */
    public static class Builder {

        private int mode;
        private int txPowerLevel;
        private int timeout;
        private boolean connectable;

        public AdvertiseSettingsProxy build() {
            // Arguments follow the constructor's order, with connectable before timeout.
            return new AdvertiseSettingsProxy(mode, txPowerLevel, connectable, timeout);
        }

        /**
         * Set advertise mode to control the advertising power and latency.
         */
        public Builder setMode(int advertiseMode) {
            this.mode = advertiseMode;
            return this;
        }

        /**
         * Set whether the advertisement type should be connectable or non-connectable.
         */
        public Builder setConnectable(boolean connectable) {
            this.connectable = connectable;
            return this;
        }

        public Builder setTimeout(int timeoutMillis) {
            // Stored as given, without a range check.
            this.timeout = timeoutMillis;
            return this;
        }

        /**
         * Set advertise TX power level to control the transmission power level for the advertising.
         */
        public Builder setTxPowerLevel(int txPowerLevel) {
            this.txPowerLevel = txPowerLevel;
            return this;
        }
    }
}
