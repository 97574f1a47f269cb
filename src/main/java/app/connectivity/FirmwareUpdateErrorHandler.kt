/*
 * Supplies Rx transformers that, on any upstream error, may disconnect from the pump before
 * emitting the same error again. Each transformer sends the error through handleError, which calls
 * disconnectOnError. Once that Completable finishes, the original error is signalled again, so the
 * stream still fails. The pump connection holder is resolved lazily, only when a disconnect is
 * actually needed.
 */
package app.connectivity

import app.ble.errors.GattErrors
import app.di.controller.RxTransformers
import config.ConfigHolder
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import org.slf4j.LoggerFactory

class FirmwareUpdateErrorHandler(
    private val pumpConnectionManager: Lazy<ConfigHolder>
) : RxTransformers {
    // On a connection error, asks for a disconnection from the pump before the error is passed on.
    private fun disconnectOnError(e: Throwable): Completable =
        if (shouldDisconnect(e)) {
            // If the disconnect itself fails, that failure is logged and then dropped by
            // onErrorComplete, so the caller always sees the original error rather than the
            // disconnect error.
            pumpConnectionManager.value.disconnect()
                .doOnSubscribe {
                    requestDisconnect()
                }.doOnComplete {
                    logDisconnectRequested()
                }.doOnError { disconnectError ->
                    logDisconnectRequest(disconnectError)
                }.onErrorComplete()
        } else {
            Completable.complete()
        }

    private fun shouldDisconnect(e: Throwable): Boolean {
        // Disconnects only when hasCauseMatching finds a BLE operation error and finds no lost
        // connection. For example, an error that matches both checks passes through without a
        // disconnect.
        return GattErrors.hasCauseMatching(e) { isConnectionError(it) } &&
            !GattErrors.hasCauseMatching(e) { isPumpBusyError(it) }
    }

    private fun handleError(e: Throwable): Completable =
        disconnectOnError(e)

    private fun <T> resumeOnFlowableError(e: Throwable): Flowable<T> =
        handleError(e).andThen(Flowable.error<T>(e))

    private fun <T> resumeOnMaybeError(e: Throwable): Maybe<T> =
        handleError(e).andThen(Maybe.error<T>(e))

    override fun <T> maybeTransformer(): MaybeTransformer<T, T> =
        MaybeTransformer { upstream -> upstream.onErrorResumeNext { e: Throwable -> resumeOnMaybeError<T>(e) } }

    override fun completableTransformer(): CompletableTransformer =
        CompletableTransformer { upstream ->
            upstream.onErrorResumeNext { e: Throwable -> handleError(e).andThen(Completable.error(e)) }
        }

    override fun <T> singleTransformer(): SingleTransformer<T, T> =
        SingleTransformer { upstream ->
            upstream.onErrorResumeNext { e: Throwable -> handleError(e).andThen(Single.error<T>(e)) }
        }

    override fun <T> flowableTransformer(): FlowableTransformer<T, T> =
        FlowableTransformer { upstream ->
            upstream.onErrorResumeNext { e: Throwable -> resumeOnFlowableError<T>(e) }
        }

    companion object {
        private val logger = LoggerFactory.getLogger("FirmwareUpdateErrorHandlerImpl")

        private fun isConnectionError(e: Throwable): Boolean =
            GattErrors.isBleOperationError(e)

        /**
         * isPumpBusyError is decided by GattErrors.isConnectionLost, so that check is what blocks
         * the disconnect in shouldDisconnect.
         */
        private fun isPumpBusyError(e: Throwable): Boolean =
            GattErrors.isConnectionLost(e)

        private fun requestDisconnect() {
            logger.info("Requesting disconnection from the pump to recover.")
        }

        private fun logDisconnectRequest(e: Throwable) {
            logger.warn("Failed to request disconnection from the pump: ${e.message}")
        }

        private fun logDisconnectRequested() {
            logger.info("Disconnection from the pump requested.")
        }
    }
}
