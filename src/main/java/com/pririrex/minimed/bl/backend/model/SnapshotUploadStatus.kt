/*
 * Holds one snapshot upload status: a State plus an optional failure cause, diagnostic code and
 * HTTP code, stamped with the elapsed-realtime clock when the object is built. The companion
 * factories are the intended entry points: build covers every non-failed state, and the failure
 * factories fill in the cause and code.
 */
package com.pririrex.minimed.bl.backend.model

import android.os.SystemClock
import app.platform.Optional2
import com.pririrex.minimed.common.repository.Identity
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DiagnosticCode

/**
 * Defines snapshot upload progress.
 */
@Identity(uuid = "e4fdd435-a202-4b61-bad5-4cbc7cfae9fc")
data class SnapshotUploadStatus(
    val state: State,
    val failCauseOptional: Optional2<SnapshotUploadFailCause> = Optional2.empty(),
    val diagnosticCodeOptional: Optional2<DiagnosticCode> = Optional2.empty(),
    val httpCode: Optional2<Int> = Optional2.empty()
) {

    enum class State {
        STANDBY, MANUAL_INITIATED, AUTO_INITIATED, COMPLETED, MANUAL_UPLOAD_FAILED, AUTO_UPLOAD_FAILED
    }

    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and two statuses
     * differing only in timestamp compare equal; copy() reads the clock again. The value is
     * milliseconds since boot, not wall-clock time.
     */
    val timestamp = SystemClock.elapsedRealtime()

    companion object {
        @JvmStatic
        fun build(state: State): SnapshotUploadStatus {
            // For example, build(State.COMPLETED) succeeds, while build(State.AUTO_UPLOAD_FAILED)
            // throws IllegalArgumentException, so the failed states come only from the factories
            // below.
            require(state != State.MANUAL_UPLOAD_FAILED && state != State.AUTO_UPLOAD_FAILED) { "Cannot create 'failed' upload status without arguments." }
            return SnapshotUploadStatus(state)
        }

        @JvmStatic
        fun buildAutoFailed(failCause: SnapshotUploadFailCause, code: DiagnosticCode?): SnapshotUploadStatus {
            // httpCode is left empty here; the nullable code is handed to ofNullable rather than
            // rejected.
            return SnapshotUploadStatus(
                State.AUTO_UPLOAD_FAILED,
                Optional2.ofNullable(failCause),
                Optional2.ofNullable(code)
            )
        }

        @JvmStatic
        fun buildManualFailed(failCause: SnapshotUploadFailCause, code: DiagnosticCode?): SnapshotUploadStatus {
            return SnapshotUploadStatus(
                State.MANUAL_UPLOAD_FAILED,
                Optional2.ofNullable(failCause),
                Optional2.ofNullable(code)
            )
        }

        @JvmStatic
        fun buildManualFailedHttpCode(failCause: SnapshotUploadFailCause, code: DiagnosticCode?, httpCode: Int): SnapshotUploadStatus {
            // This is the only factory that fills httpCode, and it is limited to manual failures.
            return SnapshotUploadStatus(
                State.MANUAL_UPLOAD_FAILED,
                Optional2.ofNullable(failCause),
                Optional2.ofNullable(code),
                Optional2.ofNullable(httpCode)
            )
        }
    }
}
