/*
 * Maps the engine's update state plus the activity flag to a FotaState, with the flag taking
 * priority.
 */
package di.firmware

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState
import java.util.function.BiFunction

class FotaStateResolver : BiFunction<FirmwareUpdateState, Boolean, FotaState?> {

    private fun mapEngineState(engineState: FirmwareUpdateState): FotaState {
        return when (engineState) {
            // Only these four engine states count as in progress; every other engine state maps to
            // IDLE.
            FirmwareUpdateState.CHECK_FOR_UPDATE,
            FirmwareUpdateState.TRANSFER_PACKAGE,
            FirmwareUpdateState.CHECK_TRANSFERRED_PACKAGE,
            FirmwareUpdateState.CHECK_INSTALLED_PACKAGE -> FotaState.IN_PROGRESS
            else -> FotaState.IDLE
        }
    }

    /**
     * For example, (TRANSFER_PACKAGE, false) gives IN_PROGRESS, and any state paired with true
     * gives IN_PROGRESS. Any state outside the four above paired with false gives IDLE.
     */
    fun resolveState(engineState: FirmwareUpdateState, fotaActivityState: Boolean): FotaState {
        return if (fotaActivityState) {
            FotaState.IN_PROGRESS
        } else {
            mapEngineState(engineState)
        }
    }

    override fun apply(engineState: FirmwareUpdateState, fotaActivityState: Boolean): FotaState? =
        this.resolveState(engineState, fotaActivityState)
}
