/*
 * Asks the pump, through the firmware update exchange, to cancel its firmware status, and wraps
 * that call in logging and error translation. Nothing is sent until the returned Completable is
 * subscribed. The start, the success and the failure are each logged. An ExchangeException is
 * rethrown as a FirmwareUpdateException that keeps the original as its cause, and any other error
 * passes through unchanged.
 */
package app.firmware.discard

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.FirmwareUpdateException
import app.firmware.update.FirmwareUpdateExchange
import io.reactivex.disposables.Disposable
import io.reactivex.Completable
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DiscardPackageProcedure(private val firmwareUpdatePumpApi: FirmwareUpdateExchange) {

    fun discardFirmwareStatus(): Completable {
        return firmwareUpdatePumpApi.cancel()
            .doOnSubscribe(DiscardStartedLogger)
            .doOnComplete { logger.debug("Discarded the firmware status on the Pump.") }
            .doOnError(DiscardErrorLogger)
            .onErrorResumeNext { error ->
                if (error.isExchangeException()) {
                    Completable.error(
                        FirmwareUpdateException(
                            "Failed to discard the firmware status on the pump",
                            error
                        )
                    )
                } else Completable.error(error)
            }
    }

    /**
     * The is-check means that subclasses of ExchangeException are wrapped too.
     */
    private fun Throwable.isExchangeException(): Boolean = when (this) {
        is ExchangeException -> true
        else -> false
    }

    private object DiscardStartedLogger: (Disposable) -> Unit {
        override fun invoke(t: Disposable) {
            logger.debug("Discarding the firmware status on the Pump...")
        }
    }

    private object DiscardErrorLogger: (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            logger.warn("Failed to discard the firmware status on the Pump: ${t.message}")
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger("DiscardPackageProcedure")
    }
}
