/*
 * Persisted upload status. Its factories pair the FAILED state with a fail cause and give every
 * other state an empty cause.
 */
package com.pririrex.minimed.bl.backend.model

import app.platform.Optional2

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "6441bb56-82ec-4910-a6a9-1da1c052c852")
data class PeriodicUploadStatus(
    val state: State,
    val failCauseOptional: Optional2<PeriodicUploadFailCause> = Optional2.empty()
) {

    enum class State {
        STANDBY, FAILED
    }

    companion object {

        @JvmStatic
        fun build(state: State): PeriodicUploadStatus {
            // FAILED is rejected here because no cause is given; use buildFailed for that state.
            if (state == State.FAILED) {
                throw java.lang.IllegalArgumentException(
                    "Cannot create 'failed' upload status without arguments."
                )
            }
            return PeriodicUploadStatus(state)
        }

        @JvmStatic
        fun buildFailed(failCause: PeriodicUploadFailCause): PeriodicUploadStatus {
            return PeriodicUploadStatus(State.FAILED, Optional2.of(failCause))
        }

    }
}
