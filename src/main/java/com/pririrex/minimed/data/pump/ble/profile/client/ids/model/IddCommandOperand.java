/*
 * Holds the operand of an insulin delivery command as one of several alternative payloads: a
 * set-bolus operand, a high/low sensor glucose settings query, or that query's response. Each
 * constructor fills one slot and leaves the others null, and the response slot is filled
 * afterwards through its setter. Callers tell the kinds apart by which getter returns non-null.
 * Equality and hashing compare all three slots.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import java.util.Objects;

public class IddCommandOperand {
    private IddCommandOperandSetBolus setBolusOperand;
    private IddCommandOperandGetHighLowSgSettings getHighLowSgSettingsOperand;
    private IddCommandOperandGetHighLowSgSettingsResponse getHighLowSgSettingsOperandResponse;

    public IddCommandOperand(IddCommandOperandSetBolus setBolusOperand) {
        this.setBolusOperand = setBolusOperand;
    }

    /**
     * Wraps a query operand for the given settings type, and the other two slots stay null.
     */
    public static IddCommandOperand buildGetHighLowSgSettings(
        IddCommandOperandGetHighLowSgSettings.SgSettingsType sgSettingsType) {
        return new IddCommandOperand(
            IddCommandOperandGetHighLowSgSettings.buildIddCommandOperandGetHighLowSgSettings(sgSettingsType));
    }

    /**
     * Builds the set-bolus operand for a normal bolus of the given amount through
     * IddCommandOperandSetBolus, and the query slots stay null.
     */
    public static IddCommandOperand buildSetNormalBolusOperand(float amount) {
        return new IddCommandOperand(IddCommandOperandSetBolus.buildIddCommandOperandSetNormalBolus(amount));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IddCommandOperand iddCommandOperand = (IddCommandOperand)o;
        return Objects.equals(setBolusOperand, iddCommandOperand.setBolusOperand)
            && Objects.equals(getHighLowSgSettingsOperand, iddCommandOperand.getHighLowSgSettingsOperand)
            && Objects.equals(getHighLowSgSettingsOperandResponse,
                              iddCommandOperand.getHighLowSgSettingsOperandResponse);
    }

    public IddCommandOperandGetHighLowSgSettingsResponse getGetHighLowSgSettingsOperandResponse() {
        return getHighLowSgSettingsOperandResponse;
    }

    public IddCommandOperandGetHighLowSgSettings getHighLowSgSettingsOperand() {
        return getHighLowSgSettingsOperand;
    }

    public IddCommandOperandSetBolus getSetBolusOperand() {
        return setBolusOperand;
    }

    /**
     * Hashes the mutable response slot too, so calling the response setter changes the hash. Avoid
     * that while the instance is a key in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return Objects
            .hash(setBolusOperand, getHighLowSgSettingsOperand, getHighLowSgSettingsOperandResponse);
    }

    public void setGetHighLowSgSettingsOperandResponse(
        IddCommandOperandGetHighLowSgSettingsResponse getHighLowSgSettingsOperandResponse) {
        this.getHighLowSgSettingsOperandResponse = getHighLowSgSettingsOperandResponse;
    }

    /**
     * Leaves all three slots null, and two such instances are equal.
     */
    public IddCommandOperand() {}

    public IddCommandOperand(IddCommandOperandGetHighLowSgSettings getHighLowSgSettingsOperand) {
        this.getHighLowSgSettingsOperand = getHighLowSgSettingsOperand;
    }
}
