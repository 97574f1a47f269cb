/*
 * Holds a decoded active basal rate response. The flags, profile template and config come through
 * the constructor and never change. The TBR details and the basal delivery context are filled in
 * afterwards through setters and stay null until set. Flags are stored as the raw int, and
 * getFlags turns them into enum constants each time it is called.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.FlagUtils;
import app.ble.util.ValueEnum;

import java.util.Set;

public class ActiveBasalRateResponseOperand {
    /**
     * Each constant is one bit, so several can be set in one raw value; for example, raw 5 (1 | 4)
     * holds TBR_PRESENT and BASAL_DELIVERY_CONTEXT_PRESENT.
     */
    public enum Flags implements ValueEnum<Integer> {
        TBR_PRESENT(1 << 0),
        TBR_TEMPLATE_NUMBER_PRESENT(1 << 1),
        BASAL_DELIVERY_CONTEXT_PRESENT(1 << 2);

        private final int value;

        Flags(int value) {
            this.value = value;
        }

        @Override
        public Integer getValue() {
            return value;
        }
    }

    /**
     * Kept undecoded so that bits matching no Flags constant still show in getRawFlags, since a
     * Set of Flags cannot hold them.
     */
    private final int flags;
    private final int profileTemplate;
    private final float config;
    /**
     * These optional fields are null until the matching setter runs, and nothing here ties them to
     * the flag bits, so readers should check for null.
     */
    private TbrType tbrType;
    private Float tbrAdjustment;
    private Integer tbrDurationProgrammed;
    private Integer tbrDurationRemaining;
    private Integer tbrTemplateNumber;
    private BasalDeliveryContext basalDeliveryContext;

    public ActiveBasalRateResponseOperand(int flags, int profileTemplate, float config) {
        this.flags = flags;
        this.profileTemplate = profileTemplate;
        this.config = config;
    }

    public BasalDeliveryContext getBasalDeliveryContext() {
        return basalDeliveryContext;
    }

    public float getConfig() {
        return config;
    }

    /**
     * Builds a new set from the raw bits through FlagUtils.filterByIntMask on every call.
     */
    public Set<Flags> getFlags() {
        return FlagUtils.filterByIntMask(flags, Flags.values());
    }

    public int getProfileTemplate() {
        return profileTemplate;
    }

    public int getRawFlags() {
        return flags;
    }

    public Float getTbrAdjustment() {
        return tbrAdjustment;
    }

    public Integer getTbrDurationProgrammed() {
        return tbrDurationProgrammed;
    }

    public Integer getTbrDurationRemaining() {
        return tbrDurationRemaining;
    }

    public Integer getTbrTemplateNumber() {
        return tbrTemplateNumber;
    }

    public TbrType getTbrType() {
        return tbrType;
    }

    public void setBasalDeliveryContext(BasalDeliveryContext basalDeliveryContext) {
        this.basalDeliveryContext = basalDeliveryContext;
    }

    public void setTbrAdjustment(Float tbrAdjustment) {
        this.tbrAdjustment = tbrAdjustment;
    }

    public void setTbrDurationProgrammed(Integer tbrDurationProgrammed) {
        this.tbrDurationProgrammed = tbrDurationProgrammed;
    }

    public void setTbrDurationRemaining(Integer tbrDurationRemaining) {
        this.tbrDurationRemaining = tbrDurationRemaining;
    }

    public void setTbrTemplateNumber(Integer tbrTemplateNumber) {
        this.tbrTemplateNumber = tbrTemplateNumber;
    }

    public void setTbrType(TbrType tbrType) {
        this.tbrType = tbrType;
    }

    @Override
    public String toString() {
        return "ActiveBasalRateResponseOperand{" +
                "flags= " + flags +
                ", profileTemplate= " + profileTemplate +
                ", config= " + config +
                ", tbrType= " + tbrType +
                ", tbrAdjustment= " + tbrAdjustment +
                ", tbrDurationProgrammed= " + tbrDurationProgrammed +
                ", tbrDurationRemaining= " + tbrDurationRemaining +
                ", tbrTemplateNumber= " + tbrTemplateNumber +
                ", basalDeliveryContext= " + basalDeliveryContext +
                '}';
    }
}
