/*
 * Outcomes of one chunk attempt, which the dispatch loop uses to set its offset and batch size.
 */
package com.pririrex.applogs.dispatch

sealed class ChunkDispatchAttemptResult {
    object ChunkDispatched : ChunkDispatchAttemptResult()
    object LogsAccumulatedForDispatch : ChunkDispatchAttemptResult()
    object NoMoreLogsToDispatch : ChunkDispatchAttemptResult()
    object ZipFileLengthLimitExceeded : ChunkDispatchAttemptResult()
}
