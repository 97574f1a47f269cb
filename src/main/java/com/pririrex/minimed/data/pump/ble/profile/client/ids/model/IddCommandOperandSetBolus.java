/*
 * Describes the operand of a set-bolus command: bolus type, fast and extended amounts held as
 * Sfloat, duration, and an optional delay time, template number and activation type. The object is
 * immutable. The flag set is copied on the way in and again on the way out, so neither the
 * caller's set nor a returned set can change it.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import com.pririrex.minimed.data.utilities.parsing.Sfloat;

import app.ble.util.ValueEnum;

import java.util.HashSet;
import java.util.Set;

public class IddCommandOperandSetBolus {
    private final Set<Flag> flags;
    private final BolusType bolusType;
    private final Sfloat bolusFastAmount;
    private final Sfloat bolusExtendedAmount;
    private final int bolusDuration;
    private final Integer bolusDelayTime;
    private final Integer bolusTemplateNumber;
    private final BolusActivationType bolusActivationType;

    public IddCommandOperandSetBolus(Set<Flag> flags, BolusType bolusType, float bolusFastAmount,
        float bolusExtendedAmount, int bolusDuration, Integer bolusDelayTime, Integer bolusTemplateNumber,
        BolusActivationType bolusActivationType) {
        // new HashSet<>(flags) throws NullPointerException on a null set, so callers must pass an
        // empty set rather than null.
        this.flags = new HashSet<>(flags);
        this.bolusType = bolusType;
        this.bolusFastAmount = new Sfloat(bolusFastAmount);
        this.bolusExtendedAmount = new Sfloat(bolusExtendedAmount);
        this.bolusDuration = bolusDuration;
        this.bolusDelayTime = bolusDelayTime;
        this.bolusTemplateNumber = bolusTemplateNumber;
        this.bolusActivationType = bolusActivationType;
    }

    public static IddCommandOperandSetBolus buildIddCommandOperandSetNormalBolus(float bolusFastAmount) {
        // A normal bolus is a FAST bolus with no extended part: extended amount 0, duration 0, and
        // no delay, template or activation type. That matches the empty flag set, since none of
        // the PRESENT flags is set. Example: 2.5f gives a fast amount of Sfloat(2.5f), with
        // everything else zero or null.
        return new IddCommandOperandSetBolus(new HashSet<>(), BolusType.FAST, bolusFastAmount, 0.0f, 0, null, null, null);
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

    public Sfloat getBolusExtendedAmount() {
        return bolusExtendedAmount;
    }

    public Sfloat getBolusFastAmount() {
        return bolusFastAmount;
    }

    public Integer getBolusTemplateNumber() {
        return bolusTemplateNumber;
    }

    public BolusType getBolusType() {
        return bolusType;
    }

    public Set<Flag> getFlags() {
        return new HashSet<>(flags);
    }

    /**
     * Each code is a distinct bit from 0x1 to 0x10, so all five flags fit together in one mask.
     */
    public enum Flag implements ValueEnum<Integer> {
        BOLUS_DELAY_TIME_PRESENT(0x1),
        BOLUS_TEMPLATE_NUMBER_PRESENT(0x2),
        BOLUS_ACTIVATION_TYPE_PRESENT(0x4),
        BOLUS_DELIVERY_REASON_CORRECTION(0x8),
        BOLUS_DELIVERY_REASON_MEAL(0x10);

        private final int value;

        Flag(int value) {
            this.value = value;
        }

        @Override
        public Integer getValue() {
            return value;
        }
    }
}
