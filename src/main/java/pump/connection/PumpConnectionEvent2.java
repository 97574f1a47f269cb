/*
 * One step while a pump connection is being set up: the step type, the pump's address, its device
 * info and a passkey. Public final fields are read directly, and equality and hashing cover all
 * four.
 */
package pump.connection;

import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;

import java.util.Objects;

/**
 * Represent connection events that occur on establishing a pump connection
 */
public class PumpConnectionEvent2 {
    public final PumpConnectionEventType type;

    public final String pumpAddress;

    public final DeviceInfo pumpInfo;

    /**
     * A boxed Long, so it can be null, for example on events that carry no passkey.
     */
    public final Long passkey;

    public PumpConnectionEvent2(
            PumpConnectionEventType type,
            String pumpAddress,
            DeviceInfo pumpInfo,
            Long passkey) {
        this.type = type;
        this.pumpAddress = pumpAddress;
        this.pumpInfo = pumpInfo;
        this.passkey = passkey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PumpConnectionEvent2 that = (PumpConnectionEvent2) o;
        // type is an enum, so == compares it; the other fields use Objects.equals, so two nulls
        // match.
        return type == that.type
               && Objects.equals(pumpAddress, that.pumpAddress)
               && Objects.equals(pumpInfo, that.pumpInfo)
               && Objects.equals(passkey, that.passkey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, pumpAddress, pumpInfo, passkey);
    }

    @Override
    public String toString() {
        // The printed name is PumpConnectionEvent, without the trailing 2 of the class name.
        return "PumpConnectionEvent{"
               + "type="
               + type
               + ", pumpAddress='"
               + pumpAddress
               + '\''
               + ", pumpInfo="
               + pumpInfo
               + ", passkey="
               + passkey
               + '}';
    }

    /**
     * The six steps seen while a connection is set up, from advertising started to pump connected.
     */
    public enum PumpConnectionEventType {
        ADV_STARTED, DEVICE_JOINED, WAITING_FOR_PASSKEY, PASSKEY_ENTERED, PASSKEY_ACCEPTED, PUMP_CONNECTED
    }
}
