/*
 * Supplies the exporting variant of the shared dispatching workflow. Each chunk of log bytes is
 * prepared together with its dispatching start time and handed to the exporting client from the
 * configurator. It saves no progress, and its test delay and logger tag come from its own
 * settings.
 */
package com.pririrex.applogs.dispatch.export

import com.pririrex.applogs.api.DispatchingClient
import com.pririrex.applogs.configuration.AppLogsConfigurator
import com.pririrex.applogs.dispatch.AppLogsDispatchingManager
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
 * The class provides a workflow to collect app logs and store them in the file system.
 */
internal class AppLogsExportingManager(
    logRecordRepository: LogRecordRepository,
    configurator: AppLogsConfigurator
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
        // The client is read again for every chunk, so a null value fails that chunk with
        // IllegalStateException before any data is prepared.
        val exportingDispatchingClient: DispatchingClient = configurator.exportingDispatchingClient
            ?: throw IllegalStateException("Missing an client to store app logs to file system.")
        exportingDispatchingClient.invoke(prepareAppLogsData(appLogsData, dispatchingStartTime))
    }

    /**
     * Always 0, since no export position is kept, unlike the uploading manager, which resumes from
     * a saved id.
     */
    override fun getIdToStartFrom() = 0L

    override fun getTestDelaySeconds() = configurator.exportTestDelaySeconds

    override fun provideLogger(): Logger = Logger.get("AppLogsExportingManager")
}
