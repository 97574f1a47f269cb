/*
 * Builds log text as UTF-8, one line per record, in two buffers: an incremental batch set from
 * entities, and an accumulated total that moveIncrementalToAccumulated appends the batch to and
 * then empties. Each buffer keeps the id of its last record. accumulatedAndIncremental joins both
 * buffers without changing them, and clearAccumulated resets the total and its id.
 */
package com.pririrex.applogs.utils

import com.pririrex.applogs.repository.db.dao.logrecord.LogRecordEntity
import java.nio.charset.StandardCharsets

internal class IncrementalAccumulationContainer {
    private var accumulatedData = ByteArray(0)
    var lastAccumulatedRecordId: Long = 0
        private set

    var lastIncrementalRecordId: Long = 0

    var incrementalData = ByteArray(0)
        get() = field

    val accumulatedAndIncremental: ByteArray
        get() = accumulatedData + incrementalData

    val accumulated: ByteArray
        get() = accumulatedData

    private fun mapLogsToByteArray(records: List<LogRecordEntity>): ByteArray {
        val utf8charset = StandardCharsets.UTF_8
        val lineBreak = System.lineSeparator().toByteArray(utf8charset)
        // Example: messages "a" and "bc" with a one-byte separator take 2 + 3 = 5 bytes.
        val logRecordsByteArraysSequence = records.asSequence()
            .map { it.message.toByteArray(utf8charset) }
            .map { it + lineBreak }
        // Size the result once, then copy each record into place
        val byteArray = ByteArray(logRecordsByteArraysSequence.sumOf { it.size })
        var offset = 0
        logRecordsByteArraysSequence.forEach { recordBytes ->
            recordBytes.copyInto(byteArray, offset)
            offset += recordBytes.size
        }
        return byteArray
    }

    fun clearAccumulated(){
        accumulatedData = ByteArray(0)
        lastAccumulatedRecordId = 0
    }

    fun moveIncrementalToAccumulated() {
        accumulatedData += incrementalData
        lastAccumulatedRecordId = lastIncrementalRecordId

        incrementalData = ByteArray(0)
        lastIncrementalRecordId = 0
    }

    fun setIncremental(logRecordEntities: List<LogRecordEntity>) {
        incrementalData = mapLogsToByteArray(logRecordEntities)
        // The id comes from the list's final entity; last() throws on an empty list.
        lastIncrementalRecordId = logRecordEntities.last().id // TODO: log when list is empty!!!
    }
}
