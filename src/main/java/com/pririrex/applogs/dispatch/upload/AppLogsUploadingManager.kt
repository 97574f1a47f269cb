/*
 * Supplies the uploading variant of the shared dispatching workflow and, unlike exporting, keeps
 * its progress. Each chunk is prepared with its start time and sent through the uploading client
 * from the configurator. Only then is its record id saved in the key-value repository. A later run
 * reads that saved id as its starting point.
 */
package com.pririrex.applogs.dispatch.upload

import com.pririrex.applogs.api.DispatchingClient
import com.pririrex.applogs.configuration.AppLogsConfigurator
import com.pririrex.applogs.dispatch.AppLogsDispatchingManager
import com.pririrex.applogs.repository.keyvalue.KeyValueRepository
import com.pririrex.applogs.repository.logrecord.LogRecordRepository
import com.pririrex.applogs.utils.internallogger.Logger
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.text.ParseException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * The class provides a workflow to collect and upload app logs to SyvaDor.
 */
internal class AppLogsUploadingManager(
    logRecordRepository: LogRecordRepository,
    configurator: AppLogsConfigurator,
    private val keyValueRepository: KeyValueRepository
) : AppLogsDispatchingManager(logRecordRepository, configurator) {

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        ParseException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun dispatchChunk(appLogsData: ByteArray, dispatchingStartTime: String, recordId: Long) {
        // A null client throws IllegalStateException before anything is sent or saved, so the
        // stored id is left unchanged.
        val uploadingDispatchingClient: DispatchingClient = configurator.uploadingDispatchingClient
            ?: throw IllegalStateException("Missing an client to send app logs to SyvaDor.")
        uploadingDispatchingClient.invoke(prepareAppLogsData(appLogsData, dispatchingStartTime))
        // Reached only when invoke returns without throwing, so after a failed send the stored id
        // still refers to the previous chunk.
        keyValueRepository.setLastUploadedRecordId(recordId)
    }

    /**
     * Null when no id has been saved yet, and then the start is 0, the same as for exporting.
     */
    override fun getIdToStartFrom(): Long = keyValueRepository.getLastUploadedRecordId() ?: 0L

    override fun getTestDelaySeconds() = configurator.uploadTestDelaySeconds

    override fun provideLogger(): Logger = Logger.get("AppLogsUploadingManager")
}
