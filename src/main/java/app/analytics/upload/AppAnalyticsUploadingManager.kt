/*
 * Uploads stored analytics records in size-limited chunks and deletes each chunk from the
 * repository once it is sent. uploadAllRecords pages through records with a RecordCache. Each
 * chunk goes through uploadChunk, whose encryptAndEncode step compresses it, encrypts it with the
 * configured public key and Base64-encodes it, and then removeUploadedRecords deletes its id
 * range. The upload always runs before the delete, so a failed upload leaves the records stored.
 */
package app.analytics.upload

import app.analytics5.AppAnalyticsConfigurator
import app.analytics5.AppAnalyticsUploadingData
import analytics4.AnalyticsRecords
import app.crypto.Base64Encoder
import app.crypto.Clock
import app.crypto.PayloadEncrypter
import app.crypto.RecordCache
import io.reactivex.Completable
import org.slf4j.LoggerFactory
import java.io.ByteArrayInputStream
import java.util.Date
import java.util.zip.DeflaterInputStream

internal class AppAnalyticsUploadingManager(
    private val recordRepository: AnalyticsRecords,
    private val configurator: AppAnalyticsConfigurator
) {

    /**
     * Nothing runs until subscription, and each subscribe runs a full pass; any exception thrown
     * during it, such as a missing client or key, is delivered as onError.
     */
    fun createUploadCompletable(): Completable = Completable.fromAction { uploadAllRecords() }

    private fun uploadAllRecords() {
        val maxRecordCount = configurator.maxRecordCount
        val cache = RecordCache()
        // One timestamp is shared by every chunk of a pass; chunks are told apart by their
        // sequence number, which starts at 1.
        val chunkCreationTime = Clock.now()
        var chunkCount = 0
        var offset = 0
        // Reads records in batches; a chunk is uploaded whenever the compressed data grows past the limit.
        while (true) {
            val records = recordRepository.loadRecords(offset = offset, count = MAX_RECORD_COUNT_ON_ITER)
            // The loop ends at an empty batch, after adding a batch that holds fewer records than
            // MAX_RECORD_COUNT_ON_ITER, or at once when the first batch holds fewer records than
            // getMaxRecordCount(), the minimum number of records to upload.
            if (records.isEmpty() || cache.buffer.isEmpty() && records.size < maxRecordCount) break
            // Moves past the batch just read: 1200 stored records give reads at offsets 0, 500 and
            // 1000, and the last read returns 200, which ends the loop.
            offset += MAX_RECORD_COUNT_ON_ITER
            cache.setRecords(records)
            // Compressed only to measure the size; the bytes that are sent get compressed again in
            // encryptAndEncode.
            val compressedIncrement = compress(cache.combinedBytes)
            logger.debug("Compressed incremented data size is {} bytes.", compressedIncrement.size)
            if (compressedIncrement.size > MAX_COMRASSED_RECORD_AMOUNT_IN_BYTE) {
                logger.debug("Compressed incremented data size is exceed the limit of {} bytes.", MAX_COMRASSED_RECORD_AMOUNT_IN_BYTE)
                // cache.buffer is taken before commitPending runs, so the batch just read is
                // committed only after this upload.
                uploadChunk(chunkCreationTime, cache.buffer, ++chunkCount)
                removeUploadedRecords(cache.getBufferStart(), cache.getBufferEnd())
                cache.clearBuffer()
                // After the uploaded range is deleted, reading restarts from the first stored
                // record.
                offset = 0
            }
            cache.commitPending()
            cache.clearPending()
            if (records.size < MAX_RECORD_COUNT_ON_ITER) break
        }
        // Whatever remains in the buffer after the loop is sent as a final chunk, even when it is
        // below the size limit.
        if (cache.buffer.isNotEmpty()) {
            uploadChunk(chunkCreationTime, cache.buffer, ++chunkCount)
            removeUploadedRecords(cache.getBufferStart(), cache.getBufferEnd())
        } else
            logger.debug("No enough analytics records in database for uploading.")
    }

    private fun uploadChunk(
        chunkCreationTime: Date,
        data: ByteArray,
        sequenceNumber: Int
    ) {
        logger.debug("Started uploading of app analytics chunk data({} bytes).", data.size)
        // Checked before anything is sent, so without a client the pass fails here and no records
        // are deleted.
        val client = configurator.client
            ?: throw IllegalStateException("Missing network client to send app analytics to SyvaDor.")

        client.upload(
            AppAnalyticsUploadingData(
                chunkCreationTime,
                encryptAndEncode(data),
                sequenceNumber
            )
        )
        logger.debug("App analytics data uploaded successfully.")
    }

    private fun encryptAndEncode(data: ByteArray): String {
        val publicKey = configurator.publicKey

        // A null key and an empty key both stop the upload here with an exception.
        if (publicKey.isNullOrEmpty()) {
            logger.error("Cannot upload app analytics data due to missing Public RSA key for encryption.")
            throw IllegalStateException("No Public RSA key encryption.")
        }

        val compressedRecords = compress(data)
        logger.debug("Compressed app analytics data size is {} bytes.", compressedRecords.size)
        val encryptedCompressedRecords = PayloadEncrypter.encrypt(compressedRecords, publicKey)
        logger.debug("Encrypted app analytics data size is {} bytes.", encryptedCompressedRecords.size)
        val encodedEncryptedCompressedRecords = Base64Encoder.encode(encryptedCompressedRecords)
        logger.debug("Base64 encoded app analytics data size is {} bytes.", encodedEncryptedCompressedRecords.length)

        return encodedEncryptedCompressedRecords
    }

    private fun removeUploadedRecords(
        firstRecordId: Long,
        lastRecordId: Long
    ) {
        recordRepository.deleteRange(firstRecordId, lastRecordId)
        logger.debug("Uploaded app analytics data removed from the database.")
    }

    companion object {
        private val logger = LoggerFactory.getLogger("AppAnalyticsUploadingManager")

        private const val MAX_RECORD_COUNT_ON_ITER = 500
        /**
         * 204800 bytes is 200 KiB, compared against the compressed size of the cache contents, not
         * the raw records.
         */
        private const val MAX_COMRASSED_RECORD_AMOUNT_IN_BYTE = 204800L

        /**
         * Reading a DeflaterInputStream to its end yields the deflate-compressed input with
         * default Deflater settings; use closes the stream.
         */
        fun compress(data: ByteArray): ByteArray =
            DeflaterInputStream(ByteArrayInputStream(data)).use { it.readBytes() }
    }
}
