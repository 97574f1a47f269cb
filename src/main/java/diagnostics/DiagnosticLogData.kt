package diagnostics

/**
 * One chunk of the app's diagnostic log, as uploaded: the log text and the span of time it
 * covers, from its first record to the start of the dispatch. The tag names that span.
 */
data class DiagnosticLogData(
    val data: String,
    val timeOfFirstRecord: String,
    val dispatchStartingTime: String
) {
    val tag: String
        get() = "$timeOfFirstRecord-$dispatchStartingTime"
}
