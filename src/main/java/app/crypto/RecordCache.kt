/*
 * Serializes records into a bracketed, comma-separated array of their messages, held in two stages
 * with their first and last record ids. setRecords fills the pending stage, commitPending appends
 * it to the stored buffer, and each clear method resets one stage.
 */
package app.crypto

import analytics.model.AnalyticRecordEntity

class RecordCache {
    private var storedBytes = ByteArray(0)
    private var pendingBytes = ByteArray(0)

    private var bufferStart = 0L
    private var bufferEnd = 0L
    private var pendingStart = 0L
    private var pendingEnd = 0L

    // Capacity covers the separators, both brackets and all messages.
    private fun serialize(records: List<AnalyticRecordEntity>): ByteArray =
        buildString((records.size - 1) * 1 + 1 + 1 + records.sumOf { it.message.length }) {
            records.joinTo(this, ",", "[", "]") { it.message }
        }.toByteArray((Charsets.UTF_8))

    fun setRecords(records: List<AnalyticRecordEntity>) {
        pendingBytes = serialize(records)
        // first() throws on an empty list, so at least one record is required.
        pendingStart = records.first().id
        pendingEnd = records.last().id
    }

    fun clearBuffer() {
        storedBytes = ByteArray(0)
        bufferStart = 0L
        bufferEnd = 0L
    }

    fun clearPending() {
        pendingBytes = ByteArray(0)
        pendingStart = 0L
        pendingEnd = 0L
    }

    val buffer: ByteArray
        get() = storedBytes

    val combinedBytes: ByteArray
        get() = storedBytes + pendingBytes

    fun getBufferStart(): Long = bufferStart

    fun getBufferEnd(): Long = bufferEnd
    fun commitPending() {
        // Only a commit into an empty buffer sets the start id; later commits just move the end
        // id.
        if (storedBytes.isEmpty()) bufferStart = pendingStart
        bufferEnd = pendingEnd
        storedBytes += pendingBytes
    }
}
