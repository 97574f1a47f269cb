/*
 * Holds the snapshot queue's state (IDLE, ACTIVE or ERROR), where only ERROR carries a failure
 * cause. build creates the non-error states with an empty cause, and buildError creates ERROR with
 * its cause.
 */
package com.pririrex.minimed.bl.backend.snapshotqueue

import app.platform.Optional2
import com.pririrex.minimed.bl.backend.model.SnapshotUploadFailCause
import com.pririrex.minimed.common.repository.Identity

/**
 * Defines a state of the snapshot queue.
 */
@Identity(uuid = "5da0d70a-668a-4f3b-a7b6-7d0c3eebfb76")
data class SnapshotQueueState(
    val state: State,
    val failCauseOptional: Optional2<SnapshotUploadFailCause>
) {

    enum class State {
        IDLE, ACTIVE, ERROR
    }

    companion object {
        @JvmStatic
        fun build(state: State): SnapshotQueueState {
            // For example, build(State.IDLE) gets an empty cause, while build(State.ERROR) throws
            // IllegalArgumentException.
            require(state != State.ERROR) { "Error state cannot be created without arguments." }
            return SnapshotQueueState(state, Optional2.empty())
        }

        @JvmStatic
        fun buildError(failCause: SnapshotUploadFailCause): SnapshotQueueState {
            // This uses of rather than ofNullable because failCause is a non-null parameter.
            return SnapshotQueueState(State.ERROR, Optional2.of(failCause))
        }
    }
}
