/*
 * Holds an old and a new basal rate plus an optional delivery context. A flag enum with one bit
 * marks when that context is present.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BasalDeliveryContext;

import app.ble.util.ValueEnum;

/**
 * Unlike most records in this package, it does not override equals or hashCode, so two instances
 * with the same values are equal only if they are the same object.
 */
public class DeliveredBasalRateChangedData {

    public final float oldBasalRate;

    public final float newBasalRate;

    public final BasalDeliveryContext basalDeliveryContext;

    public DeliveredBasalRateChangedData(float oldBasalRate, float newBasalRate, BasalDeliveryContext basalDeliveryContext) {
        this.oldBasalRate = oldBasalRate;
        this.newBasalRate = newBasalRate;
        this.basalDeliveryContext = basalDeliveryContext;
    }

    public enum Flag implements ValueEnum<Integer> {

        /**
         * The only flag bit; when it is clear, basalDeliveryContext may be null.
         */
        BASAL_DELIVERY_CONTEXT_PRESENT(0x01);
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
