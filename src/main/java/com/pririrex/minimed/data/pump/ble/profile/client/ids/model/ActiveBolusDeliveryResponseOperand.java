/*
 * Holds one decoded active bolus delivery response as an immutable value. Every field is final and
 * set once by the constructor. The flag set is copied on the way in and again on each getFlags
 * call, so neither the caller's set nor a returned set can change the stored one. The boxed fields
 * can be null, while the amounts and duration always hold a number.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

import java.util.HashSet;
import java.util.Set;

public class ActiveBolusDeliveryResponseOperand {
    /**
     * One bit per constant; BOLUS_DELIVERY_REASON_CORRECTION and BOLUS_DELIVERY_REASON_MEAL are
     * separate bits, so a set can hold both, either or neither.
     */
    public enum Flag implements ValueEnum<Integer> {
        BOLUS_DELAY_TIME_PRESENT(1 << 0),
        BOLUS_TEMPLATE_NUMBER_PRESENT(1 << 1),
        BOLUS_ACTIVATION_TYPE_PRESENT(1 << 2),
        BOLUS_DELIVERY_REASON_CORRECTION(1 << 3),
        BOLUS_DELIVERY_REASON_MEAL(1 << 4);

        private final int value;

        Flag(int value) {
            this.value = value;
        }

        @Override
        public Integer getValue() {
            return value;
        }
    }

    private final Set<Flag> flags;
    /**
     * Boxed, like the delay time, template number and activation type, so a missing value stays
     * null rather than becoming 0.
     */
    private final Integer bolusId;
    private final BolusType bolusType;
    private final float bolusFastAmount;
    private final float bolusExtendedAmount;
    private final int bolusDuration;
    private final Integer bolusDelayTime;
    private final Integer bolusTemplateNumber;
    private final BolusActivationType bolusActivationType;

    public ActiveBolusDeliveryResponseOperand(Set<Flag> flags,
                                              Integer bolusId,
                                              BolusType bolusType,
                                              float bolusFastAmount,
                                              float bolusExtendedAmount,
                                              int bolusDuration,
                                              Integer bolusDelayTime,
                                              Integer bolusTemplateNumber,
                                              BolusActivationType bolusActivationType) {
        // The HashSet copy constructor throws NullPointerException for a null argument, so callers
        // must pass a set, even an empty one.
        this.flags = new HashSet<>(flags);
        this.bolusId = bolusId;
        this.bolusType = bolusType;
        this.bolusFastAmount = bolusFastAmount;
        this.bolusExtendedAmount = bolusExtendedAmount;
        this.bolusDuration = bolusDuration;
        this.bolusDelayTime = bolusDelayTime;
        this.bolusTemplateNumber = bolusTemplateNumber;
        this.bolusActivationType = bolusActivationType;
    }

    public BolusActivationType getBolusActivationType() {
        return bolusActivationType;
    }

    public Integer getBolusDelayTime() {
        return bolusDelayTime;
    }

    public int getBolusDuration() {
        return bolusDuration;
    }

    public float getBolusExtendedAmount() {
        return bolusExtendedAmount;
    }

    public float getBolusFastAmount() {
        return bolusFastAmount;
    }

    public Integer getBolusId() {
        return bolusId;
    }

    public Integer getBolusTemplateNumber() {
        return bolusTemplateNumber;
    }

    public BolusType getBolusType() {
        return bolusType;
    }

    /**
     * Returns a fresh copy each time: changing it does not alter this object, and two calls give
     * equal but separate sets.
     */
    public Set<Flag> getFlags() {
        return new HashSet<>(flags);
    }

    @Override
    public String toString() {
        return "ActiveBolusDeliveryResponseOperand{" +
                "flags=" + flags +
                ", bolusId=" + bolusId +
                ", bolusType=" + bolusType +
                ", bolusFastAmount=" + bolusFastAmount +
                ", bolusExtendedAmount=" + bolusExtendedAmount +
                ", bolusDuration=" + bolusDuration +
                ", bolusDelayTime=" + bolusDelayTime +
                ", bolusTemplateNumber=" + bolusTemplateNumber +
                ", bolusActivationType=" + bolusActivationType +
                '}';
    }
}
