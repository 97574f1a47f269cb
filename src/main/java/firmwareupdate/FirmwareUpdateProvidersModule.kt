package firmwareupdate

import app.di.controller.FotaSession
import app.di.controller.FirmwareUpdateEvents
import app.di.controller.RxTransformers
import app.firmware.discard.ConfirmUpdateProcedure

/**
 * Provides the [FirmwareUpdateEngineImpl] under its interfaces and the confirm update use case.
 */
class FirmwareUpdateProvidersModule(private val pumpFirmwareUpdateConfirmationWaitingDurationSec: Int) {

    /**
     * Provide the engine for the firmware update feature.
     *
     * @param engine the engine for firmware update
     * @return the [FotaSession] implementation provided by the engine
     */
    fun toUpdateEngine(engine: FirmwareUpdateEngineImpl): FotaSession {
        // Both interfaces are served by the same engine instance, so session actions and observed
        // events always come from one object.
        return engine
    }

    /**
     * Provide the engine for the firmware update feature.
     *
     * @param engine the engine for firmware update
     * @return the [FirmwareUpdateEvents] implementation provided by the engine
     */
    fun toEngineView(engine: FirmwareUpdateEngineImpl): FirmwareUpdateEvents {
        return engine
    }

    /**
     * Provides the use case confirming the pump update.
     */
    fun createConfirmUpdateUseCase(
        confirmUpdateProcedure: ConfirmUpdateProcedure,
        firmwareUpdateErrorHandler: RxTransformers
    ): EvreBexConfirmationUseCase {
        // The waiting duration is fixed when the module is built and is shared by every
        // confirmation use case created here.
        return EvreBexConfirmationUseCase(confirmUpdateProcedure, firmwareUpdateErrorHandler, pumpFirmwareUpdateConfirmationWaitingDurationSec)
    }
}
