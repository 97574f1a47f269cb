/*
 * Value holder for a bond-state change request: the target device, the requested bond state and
 * the state it had before, compared, hashed and printed by all three fields.
 */
package app.bonding;

import android.annotation.SuppressLint;

import ble.model.BluetoothDeviceModel;
import ble.model.BondState;

import java.util.Objects;

/**
 * Data model class representing parameters of a SetBondStateRequest.
 *
 * @see SetBondStateRequest
 */
@SuppressLint("UnknownNullness")
public class SetBondStateRequestParameters {

    /**
     * The class never assigns these three fields itself, so each stays null unless filled from
     * outside this code; the getters, equals and hashCode all tolerate null.
     */
    private BluetoothDeviceModel device;
    private BondState bondState;
    private BondState previousBondState;

    public BondState getBondState() {
        return bondState;
    }

    public BluetoothDeviceModel getDevice() {
        return device;
    }

    public BondState getPreviousBondState() {
        return previousBondState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a base instance.
        if (o == null || getClass() != o.getClass()) return false;
        SetBondStateRequestParameters that = (SetBondStateRequestParameters) o;
        return Objects.equals(device, that.device) && Objects.equals(bondState, that.bondState)
                && Objects.equals(previousBondState, that.previousBondState);
    }

    @Override
    public int hashCode() {
        return Objects.hash(device, bondState, previousBondState);
    }

    @Override
    public String toString() {
        return "SetBondStateRequestParameters{" +
                "device=" + device +
                ", bondState=" + bondState +
                ", previousBondState=" + previousBondState +
                '}';
    }
}
