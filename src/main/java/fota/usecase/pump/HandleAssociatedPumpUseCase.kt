/*
 * Checks whether a newly connected pump differs from the last recorded one, and clears firmware
 * update data when it does. It reads the last associated pump, stores the new serial number with
 * an isNewPumpPaired flag, and only after that starts the clearing. Every error in the chain is
 * logged and turned into completion, so callers never see a failure.
 */
package fota.usecase.pump

import app.di.controller.FirmwareUpdateEvents
import app.firmware.clear.ClearFirmwareUpdateDataUseCase
import com.pririrex.minimed.fota.bl.pump.lastassociatedpump.LastAssociatedPump
import io.reactivex.Completable
import io.reactivex.Single
import org.slf4j.LoggerFactory

class HandleAssociatedPumpUseCase(
    private val getLastAssociatedPumpUseCase: GetLastAssociatedPumpUseCase,
    private val storeLastAssociatedPumpUseCase: StoreLastAssociatedPumpUseCase,
    private val clearFirmwareUpdateDataUseCase: ClearFirmwareUpdateDataUseCase
) {

    companion object {
        private val logger = LoggerFactory.getLogger("HandleAssociatedPumpUseCase")
    }

    /**
     * If no pump is stored, toSingle falls back to newSerialNumber, so the flag is false and
     * nothing is cleared. If "A" is stored and "B" arrives, the flag is true, "B" is stored and
     * clearing runs. The record is stored even when the serial number is unchanged.
     */
    fun handleAssociatedPump(newSerialNumber: String, firmwareUpdateInterface: FirmwareUpdateEvents): Completable =
        getLastAssociatedPumpUseCase.fetchLastAssociatedPump()
            .map { it.serialNumber }
            .toSingle(newSerialNumber)
            .map { it != newSerialNumber }
            .flatMap { isNewPumpPaired ->
                storeLastAssociatedPumpUseCase.storeLastAssociatedPump(LastAssociatedPump(newSerialNumber, isNewPumpPaired))
                    .andThen(Single.just(isNewPumpPaired))
            }
            .filter { it }
            .flatMapCompletable {
                clearFirmwareUpdateDataUseCase.clearFirmwareUpdateData(firmwareUpdateInterface)
            }
            .doOnError { logger.error("Failed to handle the associated pump with serial number: ", it) }
            .onErrorComplete()

}
