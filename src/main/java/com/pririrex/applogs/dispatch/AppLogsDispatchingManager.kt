/*
 * Reads stored log records in ascending batches, packs as many as fit into chunks whose compressed
 * size stays within a limit, and hands each chunk to a subclass for sending. The dispatch method
 * wraps a loop that reads records by offset from a fixed start id. For each batch,
 * performChunkDispatchAttempt grows an IncrementalAccumulationContainer and returns a
 * ChunkDispatchAttemptResult, which sets the next batch size and offset. When a batch will not
 * fit, the older accumulated data is dispatched, or the batch size is halved down to one record,
 * which is skipped if it is still too large. Subclasses supply the logger, start id, delay and
 * dispatchChunk, and can use prepareAppLogsData to compress, encrypt and Base64-encode a chunk.
 */
package com.pririrex.applogs.dispatch

import com.pririrex.applogs.AppLogsData
import com.pririrex.applogs.configuration.AppLogsConfigurator
import com.pririrex.applogs.repository.db.dao.logrecord.LogRecordEntity
import com.pririrex.applogs.repository.logrecord.LogRecordRepository
import com.pririrex.applogs.transformers.EncryptionManager
import com.pririrex.applogs.utils.Base64Coder
import com.pririrex.applogs.utils.DateTimeProvider
import com.pririrex.applogs.utils.IncrementalAccumulationContainer
import com.pririrex.applogs.utils.internallogger.Logger
import io.reactivex.Completable
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.zip.DeflaterInputStream

/**
 * Subclasses decide where a chunk goes; the repository is read in batches, and the configurator
 * supplies the log date format and the public key.
 */
internal abstract class AppLogsDispatchingManager(
    private val logRecordRepository: LogRecordRepository,
    protected val configurator: AppLogsConfigurator
) {

    /**
     * Loops until a NoMoreLogsToDispatch result. The start id and dispatchStartTime stay fixed for
     * the whole run, so every chunk carries the same start time and only the offset moves through
     * the records.
     */
    private fun dispatchInChunks() {
        val logger = provideLogger()

        val dispatchStartTime = provideDispatchStartTime()
        val logsContainer = IncrementalAccumulationContainer()
        val startRecordId = getIdToStartFrom()

        var offset = 0
        // Batch size for the next read; it is halved after a size failure and goes back to the
        // default after any accumulated batch or skipped record.
        var countOfMessagesToExtract = DEFAULT_NUM_LOG_RECORDS_TO_TRY_ADDING

        do {
            val logRecords = extractLogs(startRecordId, offset, countOfMessagesToExtract)
            when (performChunkDispatchAttempt(logRecords, logsContainer, dispatchStartTime)) {
                ChunkDispatchAttemptResult.LogsAccumulatedForDispatch -> {
                    // Only accumulated records move the offset forward, so a batch that has been
                    // added is not read again.
                    offset += countOfMessagesToExtract
                    // Start the next portion with the default batch size again.
                    countOfMessagesToExtract = DEFAULT_NUM_LOG_RECORDS_TO_TRY_ADDING
                }
                ChunkDispatchAttemptResult.NoMoreLogsToDispatch -> {
                    break
                }
                // Reached when a batch alone is too large for an empty container, or when adding
                // it ran out of memory. Halving from 500 goes 250, 125, 62, 31, 15, 7, 3, 1, with
                // the same offset each time.
                ChunkDispatchAttemptResult.ZipFileLengthLimitExceeded -> {
                    when {
                        countOfMessagesToExtract == 1 -> {
                            logger.warning(
                                "Single log record exceeded allowed server limit, skipping."
                            )
                            // A record that is too large on its own is stepped over by the offset
                            // and is never dispatched.
                            offset += 1
                            countOfMessagesToExtract = DEFAULT_NUM_LOG_RECORDS_TO_TRY_ADDING
                        }
                        else -> {
                            logger.debug(
                                "$countOfMessagesToExtract new log records exceeded allowed " +
                                        "server, dividing number of new log records to add by 2."
                            )
                            countOfMessagesToExtract /= 2
                            logger.debug(
                                "Retrying with number of new log records to add = $countOfMessagesToExtract."
                            )
                        }
                    }
                }
                // The accumulated chunk was sent and cleared, but the offset is unchanged, so the
                // same batch is read again and tried against the now empty container.
                ChunkDispatchAttemptResult.ChunkDispatched -> {
                }
            }
        } while (true)
    }

    /**
     * Reads up to countOfMessagesToExtract records in ascending order, using the fixed start id
     * and the offset of records already consumed; an empty result ends the dispatch loop.
     */
    private fun extractLogs(
        idToStartFrom: Long,
        offset: Int,
        countOfMessagesToExtract: Int
    ): List<LogRecordEntity> {
        provideLogger().debug(
            "Extracting from repo $countOfMessagesToExtract log records starting from id = $idToStartFrom with offset = $offset"
        )

        val extractedRecords =
            logRecordRepository.getAllAsc(idToStartFrom, offset, countOfMessagesToExtract)

        provideLogger().debug("Extracted ${extractedRecords.size} log records")

        if (extractedRecords.isNotEmpty()) {
            provideLogger().debug(
                "Record id of the first extracted record = ${extractedRecords.first().id}, " +
                        "id of the last extracted record = ${extractedRecords.last().id}"
            )
        }

        return extractedRecords
    }

    /**
     * Expects the raw chunk to begin with the first record's timestamp, written in
     * configurator.logDateTimeFormat and exactly as many bytes long as the pattern text; for a
     * 19-character pattern, the first 19 bytes are parsed.
     */
    private fun extractTimeOfFirstRecord(rawDataToDispatch: ByteArray): String {
        val logDateTimeFormat = configurator.logDateTimeFormat
        // copyOfRange throws if the data is shorter than the pattern, and an unparsable prefix
        // throws IllegalStateException below.
        val dateInStringFormat = rawDataToDispatch
            .copyOfRange(0, logDateTimeFormat.length)
            .decodeToString()

        val date: Date = DateTimeProvider.getDateFrom(
            logDateTimeFormat,
            dateInStringFormat
        ) ?: throw IllegalStateException("Cannot extract time of first log record.")

        // Rewritten in DATE_TIME_FORMAT so it matches the format of the dispatch start time.
        return DateTimeProvider.getDateStr(DATE_TIME_FORMAT, date.time)
    }

    /**
     * Logs a heap snapshot before each attempt: used is total minus free, and unallocated is max
     * minus used, which is the room the heap can still grow into.
     */
    private fun logHeapState() {
        with(provideLogger()) {
            val totalMemory = Runtime.getRuntime().totalMemory()
            val maxMemory = Runtime.getRuntime().maxMemory()
            val freeInsideTotal = Runtime.getRuntime().freeMemory()
            val usedMemory = totalMemory - freeInsideTotal
            val unallocatedMemory = maxMemory - usedMemory

            debug(
                "JVM memory state: " +
                        "Total available ${bytesToMegabytes(maxMemory)} MB; " +
                        "Used ${bytesToMegabytes(usedMemory)} MB; " +
                        "Free ${bytesToMegabytes(freeInsideTotal)} MB; " +
                        "Unallocated ${bytesToMegabytes(unallocatedMemory)} MB."
            )
        }
    }

    /**
     * Decides one step of the loop. An empty batch flushes whatever has been accumulated and ends
     * the loop. A batch whose merged data compresses within the limit is accumulated. A batch that
     * does not fit either triggers a flush of the older data or reports a size failure.
     */
    private fun performChunkDispatchAttempt(
        newIncrementalLogs: List<LogRecordEntity>,
        logsContainer: IncrementalAccumulationContainer,
        dispatchStartTime: String
    ): ChunkDispatchAttemptResult {

        logHeapState()

        when {
            // Both empty-batch branches fall through to NoMoreLogsToDispatch at the end, so the
            // loop stops after this final flush.
            newIncrementalLogs.isEmpty() -> when {
                logsContainer.accumulated.isNotEmpty() -> {
                    provideLogger().debug(
                        "Received empty incremental logs, " +
                                "dispatching previously accumulated logs triggered, " +
                                "the last chunk with size = " +
                                "${bytesToMegabytes(logsContainer.accumulated.size)} MB (uncompressed) " +
                                "and last record id = ${logsContainer.lastAccumulatedRecordId} dispatched."
                    )
                    dispatchChunk(
                        logsContainer.accumulated,
                        dispatchStartTime,
                        logsContainer.lastAccumulatedRecordId
                    )
                }
                else -> provideLogger().debug(
                    "Received empty incremental logs to add and there are no any previously accumulated " +
                            "logs to dispatch, dispatching ended."
                )
            }

            else -> {
                // Despite its name, this holds the compressed bytes of the accumulated plus
                // incremental data, and its size is what is checked against the limit.
                val uncompressedDataWithIncrementalLogs =
                    try {
                        logsContainer.setIncremental(newIncrementalLogs)
                        compress(logsContainer.accumulatedAndIncremental, provideLogger())
                    } catch (e: OutOfMemoryError) {
                        provideLogger().warning(
                            "Failed adding incremental log records/compressing due to out of " +
                                    "memory error, error: = ${e.message}"
                        )
                        // Let heuristics handle this case properly.
                        return ChunkDispatchAttemptResult.ZipFileLengthLimitExceeded
                    }

                when {
                    // Example: with data already accumulated, and a new batch that pushes the
                    // compressed total past 3816816 bytes, the older data is dispatched and the
                    // batch is retried alone.
                    uncompressedDataWithIncrementalLogs.size > ZIP_FILE_LENGTH_LIMIT -> {
                        when {
                            // Nothing else is accumulated, so the batch itself is too big and only
                            // a smaller batch can help.
                            logsContainer.accumulated.isEmpty() -> {
                                provideLogger().debug(
                                    "Failed accumulation of the new ${newIncrementalLogs.size} incremental " +
                                            "log records, because their size is " +
                                            "${bytesToMegabytes(logsContainer.incrementalData.size)} MB " +
                                            "before compression, and " +
                                            "${bytesToMegabytes(uncompressedDataWithIncrementalLogs.size)} " +
                                            "after compression and that exceeds zip file size limitation = " +
                                            "${bytesToMegabytes(ZIP_FILE_LENGTH_LIMIT)} MB."
                                )
                                return ChunkDispatchAttemptResult.ZipFileLengthLimitExceeded
                            }
                            else -> {
                                provideLogger().debug(
                                    "Declined accumulation of the new ${newIncrementalLogs.size} incremental " +
                                            "log records, because their size is " +
                                            "${bytesToMegabytes(logsContainer.incrementalData.size)} " +
                                            "MB before compression, while size of previously accumulated logs is " +
                                            "${bytesToMegabytes(logsContainer.accumulated.size)} MB, " +
                                            "and their total size after merge and compression is " +
                                            "${bytesToMegabytes(uncompressedDataWithIncrementalLogs.size)} and " +
                                            "this size exceeding zip file size limitation = " +
                                            "${bytesToMegabytes(ZIP_FILE_LENGTH_LIMIT)} MB."
                                )

                                provideLogger().debug(
                                    "Exceeding zip file limitation by new records triggered dispatching " +
                                            "previously accumulated logs, " +
                                            "chunk with size = " +
                                            "${bytesToMegabytes(logsContainer.accumulated.size)} " +
                                            "MB (uncompressed) " +
                                            "and last record id = " +
                                            "${logsContainer.lastAccumulatedRecordId} dispatched."
                                )

                                // Only the previously accumulated data is sent; the new batch's
                                // records are not part of this chunk.
                                dispatchChunk(
                                    logsContainer.accumulated,
                                    dispatchStartTime,
                                    logsContainer.lastAccumulatedRecordId
                                )

                                // Cleared so that the retry of the same batch starts from an empty
                                // container.
                                logsContainer.clearAccumulated()

                                return ChunkDispatchAttemptResult.ChunkDispatched
                            }
                        }
                    }
                    else -> {
                        provideLogger().debug(
                            "Moving new ${newIncrementalLogs.size} incremental log records from " +
                                    "id = ${newIncrementalLogs.first().id} " +
                                    "to id = ${newIncrementalLogs.last().id}, " +
                                    "with size = ${bytesToMegabytes(logsContainer.incrementalData.size)} MB " +
                                    "to accumulated records for the future dispatch, " +
                                    "current accumulated logs size = " +
                                    "${bytesToMegabytes(logsContainer.accumulated.size)} MB, " +
                                    "and last record id = ${logsContainer.lastAccumulatedRecordId}."
                        )

                        // After the move, the next batch is measured together with this one.
                        logsContainer.moveIncrementalToAccumulated()

                        provideLogger().debug(
                            "New accumulated records size = ${bytesToMegabytes(logsContainer.accumulated.size)} MB," +
                                    "last record id = ${logsContainer.lastAccumulatedRecordId}."
                        )
                    }
                }
                // Only the accumulate branch reaches this line; the other non-empty branches
                // return earlier.
                return ChunkDispatchAttemptResult.LogsAccumulatedForDispatch
            }
        }

        return ChunkDispatchAttemptResult.NoMoreLogsToDispatch
    }


    /**
     * Logs the size after each stage of the encoding pipeline, so the growth from encryption and
     * Base64 can be seen.
     */
    private fun preDispatchingLogging(
        timeOfFirstRecord: String,
        dispatchingStartTime: String,
        compressedDataChunk: ByteArray,
        encryptedDataChunk: ByteArray,
        base64EncodedDataChunk: String
    ) {
        with(provideLogger()) {
            debug("Time of first recorded log message in the chunk: $timeOfFirstRecord.")
            debug("Dispatching start time: $dispatchingStartTime.")
            debug("Compressed data chunk size: ${compressedDataChunk.size} bytes.")
            debug("Encrypted data chunk size: ${encryptedDataChunk.size} bytes.")
            debug("Base64 encoded data chunk size: ${base64EncodedDataChunk.length} bytes.")
        }
    }

    /**
     * Formats the current clock time in DATE_TIME_FORMAT; it is taken once per dispatch run.
     */
    private fun provideDispatchStartTime(): String {
        val dateTimeProvider = DateTimeProvider
        val currentTimeMillis = dateTimeProvider.getCurrentTimeMillis()
        return dateTimeProvider.getDateStr(DATE_TIME_FORMAT, currentTimeMillis)
    }

    /**
     * Nothing runs until the Completable is subscribed. A delay below one second starts the work
     * at once; otherwise Completable.timer waits that many seconds first.
     */
    fun dispatch(): Completable {
        val delayOfDispatch: Int = getTestDelaySeconds()
        return when (delayOfDispatch < 1) {
            true -> Completable.fromAction { dispatchInChunks() }
            false -> Completable.timer(delayOfDispatch.toLong(), TimeUnit.SECONDS)
                .andThen(Completable.fromAction { dispatchInChunks() })
        }
    }

    /**
     * Receives uncompressed accumulated data, the shared start time and the id of the last
     * accumulated record; prepareAppLogsData can turn this data into an AppLogsData.
     */
    protected abstract fun dispatchChunk(
        dispatchData: ByteArray,
        dispatchStartTime: String,
        lastRecordId: Long
    )

    protected abstract fun provideLogger(): Logger

    /**
     * Held constant for the whole run; offsets are counted from this id.
     */
    protected abstract fun getIdToStartFrom(): Long

    /**
     * Values below 1 mean the dispatch is not delayed.
     */
    protected abstract fun getTestDelaySeconds(): Int

    /**
     * Turns a raw chunk into an AppLogsData. It reads the first record's time from the
     * uncompressed bytes, then compresses, encrypts with the configured public key and
     * Base64-encodes the result. A missing or empty key throws before any work is done.
     */
    protected fun prepareAppLogsData(
        appLogsData: ByteArray,
        exportStartingTime: String
    ): AppLogsData {

        val publicKey = configurator.publicKey
        if (publicKey.isNullOrEmpty()) {
            throw IllegalStateException("No Public RSA key for logs encryption.")
        }

        // Must run on the uncompressed data, because the timestamp is read from its leading bytes.
        val timeOfFirstRecord = extractTimeOfFirstRecord(appLogsData)

        val compressedDataChunk = compress(appLogsData, provideLogger())

        val encryptedDataChunk = EncryptionManager.encrypt(compressedDataChunk, publicKey)

        val base64EncodedDataChunk = Base64Coder.encodeToString(encryptedDataChunk)

        preDispatchingLogging(
            timeOfFirstRecord,
            exportStartingTime,
            compressedDataChunk,
            encryptedDataChunk,
            base64EncodedDataChunk
        )

        return AppLogsData(
            appLogs = base64EncodedDataChunk,
            timeOfFirstRecord = timeOfFirstRecord,
            dispatchStartingTime = exportStartingTime
        )
    }

    companion object {
        const val DATE_TIME_FORMAT: String = "yyyy-MM-dd_HH-mm-ss"

        /**
         * Max compressed chunk size in bytes (91 % of 4 megabytes).
         */
        private const val ZIP_FILE_LENGTH_LIMIT = 3816816L

        /**
         * Starting batch size, restored after each accumulated batch or skipped record.
         */
        const val DEFAULT_NUM_LOG_RECORDS_TO_TRY_ADDING: Int = 500

        /**
         * Divides by 1048576, so 3816816 bytes are shown as about 3.64 MB.
         */
        private fun bytesToMegabytes(bytes: Int) = bytes.toFloat() / (1024 * 1024)

        private fun bytesToMegabytes(bytes: Long) = bytes.toFloat() / (1024 * 1024)

        @SuppressWarnings("Detekt.BlockingMethodInNonBlockingContext")
        fun compress(data: ByteArray, logger: Logger): ByteArray {
            logger.debug("Compressing data of size ${bytesToMegabytes(data.size)} MB")
            // Deflates the whole array in memory with default Deflater settings; readBytes
            // collects the full output, so memory use grows with chunk size.
            val bytes = data.inputStream().let(::DeflaterInputStream).use { it.readBytes() }
            logger.debug("Data compressing completed, compressed data size = ${bytesToMegabytes(bytes.size)} MB")
            return bytes
        }
    }
}
