/*
 * Holds the second half of a bolus-delivered history event: a start time offset plus an optional
 * activation type, end reason and annunciation instance id, which stay null or zero unless flags
 * marks them present.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusActivationType
import app.ble.util.ValueEnum
data class BolusDeliveredEventPart2Data(
    val flags: Set<Flag>,
    val bolusStartTimeOffset: Int,
    val bolusActivationType: BolusActivationType? = null,
    val bolusEndReason: BolusEndReason? = null,
    val annunciationInstanceId: Int = 0
) {
    /**
     * Each value is a distinct single bit, so any set of flags maps to one three-bit mask.
     */
    enum class Flag(override val value: Int) : ValueEnum<Int> {
        BOLUS_ACTIVATION_TYPE_PRESENT(0b001),
        BOLUS_END_REASON_PRESENT(0b010),
        ANNUNCIATION_INSTANCE_ID_PRESENT(0b100)
    }

    enum class BolusEndReason(override val value: Int) : ValueEnum<Int> {
        UNDETERMINED(0x0f),
        PROGRAMMED_AMOUNT_DELIVERED(0x33),
        CANCELED(0x3c),
        ERROR_ABORT(0x55),
    }
}
