/*
 * Sorts a throwable into an ErrorType category by inspecting it and its cause chain, and falls
 * back to the base mapper when no check matches.
 */
package app.devices

import app.ble.errors.GattErrors
import app.errors.BaseThrowableMapper
import app.errors.ErrorResult
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.InsufficientConnectivityException
import com.pririrex.minimed.bridarex.api.BridarexException
import java.util.concurrent.CancellationException

class ErrorTypeClassifier : BaseThrowableMapper() {

    /**
     * Recurses down to the innermost cause and checks only that one, so a CancellationException
     * counts only when it is the root of the chain.
     */
    private fun isCancellation(e: Throwable?): Boolean =
        if (e?.cause == null) e is CancellationException else isCancellation(e.cause)

    /**
     * Looks at the throwable itself, not at its causes.
     */
    private fun isInsufficientConnectivity(e: Throwable?): Boolean =
        e is InsufficientConnectivityException

    private fun isFatal(e: Throwable?): Boolean =
        GattErrors.hasCauseMatching(e) { isFatalCheck(it) }

    private fun isFatalCheck(e: Throwable) =
        GattErrors.isBleOperationError(e)

    /**
     * Walks the cause chain and stops at the first BridarexException; a null throwable gives
     * false.
     */
    private fun isBridarexError(e: Throwable?): Boolean =
        if (e is BridarexException) true else if (e?.cause != null) isBridarexError(e.cause) else false

    /**
     * Order decides ties: a BLE operation error anywhere in the chain wins over a Bridarex error,
     * which wins over connectivity and cancellation.
     */
    override fun map(throwable: Throwable): ErrorResult = when {
        isFatal(throwable) -> ErrorType.OtherError
        isBridarexError(throwable) -> ErrorType.BridarexError
        isInsufficientConnectivity(throwable) -> ErrorType.InsufficientConnectivity
        isCancellation(throwable) -> ErrorType.Cancelled
        else -> super.map(throwable)
    }
}
