/*
 * Mutable analytics record holding an id, a message and its recording time, all defaulted.
 */
package analytics.model

data class AnalyticRecordEntity(
    var id: Long = 0,
    var message: String = "",
    var recordingTime: Long = 0L
)
