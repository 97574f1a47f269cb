/*
 * Carries one confirmation stage: ConfirmUpdateProcedure leaves status null for REQUESTED and sets
 * the outcome for COMPLETED.
 */
package app.firmware.discard

import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus

data class UpdateConfirmationEvent(
    val type: ConfirmationEventType,
    val status: UpdateConfirmationStatus? = null
) {
    enum class ConfirmationEventType {
        REQUESTED,
        COMPLETED
    }
}
