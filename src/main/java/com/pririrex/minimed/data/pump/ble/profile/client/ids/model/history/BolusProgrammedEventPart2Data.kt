/*
 * Holds the second half of a bolus-programmed history event, where flags mark which optional
 * fields apply and absent ones keep their false, zero or null defaults.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusActivationType
import app.ble.util.ValueEnum
data class BolusProgrammedEventPart2Data(
    val flags: Set<Flag>,
    val bolusDelayTime: Int = 0,
    val bolusTemplateNumber: Int = 0,
    val bolusActivationType: BolusActivationType? = null,
    val isDeliveryReasonCorrection: Boolean = false,
    val isDeliveryReasonMeal: Boolean = false,
) {
    /**
     * Values are distinct single bits from 1 to 16, so any set of flags combines into one five-bit
     * mask.
     */
    enum class Flag(override val value: Int) : ValueEnum<Int> {
        BOLUS_DELAY_TIME_PRESENT(0b00001),
        BOLUS_TEMPLATE_NUMBER_PRESENT(0b00010),
        BOLUS_ACTIVATION_TYPE_PRESENT(0b00100),
        BOLUS_DELIVERY_REASON_CORRECTION(0b01000),
        BOLUS_DELIVERY_REASON_MEAL(0b10000)
    }
}
