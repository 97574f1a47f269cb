/*
 * Immutable snapshot of the active basal rate: a profile template number, a float setting, a
 * temporary basal configuration and the delivery context, plus a received timestamp kept by
 * TimestampedDataValue. The four-argument constructor leaves the timestamp to the superclass's
 * no-argument constructor. withTimestamp copies the values into a new instance through the
 * five-argument constructor. Equality and hashing cover only the four values and ignore the
 * timestamp.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BasalDeliveryContext;

import java.util.Objects;

@Identity(uuid = "a60e7281-568b-4412-8fc3-cd8c4794fb31")
public class ActiveBasalRate extends TimestampedDataValue<ActiveBasalRate> {
    private final BasalDeliveryContext basalDeliveryContext;
    private final float config;
    private final int profileTemplate;
    private final TempBasalRateConfig tempBasalRateConfig;

    public ActiveBasalRate(int profileTemplate, float config, TempBasalRateConfig tempBasalRateConfig, BasalDeliveryContext basalDeliveryContext) {
        this.profileTemplate = profileTemplate;
        this.config = config;
        this.tempBasalRateConfig = tempBasalRateConfig;
        this.basalDeliveryContext = basalDeliveryContext;
    }

    public BasalDeliveryContext getBasalDeliveryContext() {
        return this.basalDeliveryContext;
    }

    public float getConfig() {
        return this.config;
    }

    public int getProfileTemplate() {
        return this.profileTemplate;
    }

    public TempBasalRateConfig getTempBasalRateConfig() {
        return this.tempBasalRateConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ActiveBasalRate activeBasalRate = (ActiveBasalRate) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // basalDeliveryContext is compared by reference with ==. The timestamp is left out, so two
        // readings that differ only in receive time are equal.
        return this.profileTemplate == activeBasalRate.profileTemplate && Float.compare(activeBasalRate.config, this.config) == 0 && Objects.equals(this.tempBasalRateConfig, activeBasalRate.tempBasalRateConfig) && this.basalDeliveryContext == activeBasalRate.basalDeliveryContext;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always share a hash.
        return Objects.hash(Integer.valueOf(this.profileTemplate), Float.valueOf(this.config), this.tempBasalRateConfig, this.basalDeliveryContext);
    }

    @Override
    public String toString() {
        // Includes the timestamp, so two objects that compare equal can still print differently.
        return "ActiveBasalRate{profileTemplate= " + this.profileTemplate + ", config= " + this.config + ", tempBasalRateConfig= " + this.tempBasalRateConfig + ", basalDeliveryContext= " + this.basalDeliveryContext + ", timestamp= " + getTimestampReceived() + "}";
    }

    @Override // com.pririrex.minimed.data.pump.ble.exchange.model.TimestampedDataValue
    public ActiveBasalRate withTimestamp(long timestamp) {
        // Returns a new object and leaves this one unchanged, because all fields are final. For
        // example, rate.withTimestamp(1000L) gives a copy with identical values and a timestamp of
        // 1000.
        return new ActiveBasalRate(this.profileTemplate, this.config, this.tempBasalRateConfig, this.basalDeliveryContext, timestamp);
    }

    public ActiveBasalRate(int profileTemplate, float config, TempBasalRateConfig tempBasalRateConfig, BasalDeliveryContext basalDeliveryContext, long timestamp) {
        super(timestamp);
        this.profileTemplate = profileTemplate;
        this.config = config;
        this.tempBasalRateConfig = tempBasalRateConfig;
        this.basalDeliveryContext = basalDeliveryContext;
    }
}
