package com.pririrex.applogs.api

import com.pririrex.applogs.ExportingStatus
import com.pririrex.applogs.UploadingStatus
import com.pririrex.applogs.configuration.AppLogsConfigurator
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Provides public API for AppLogs.
 */
interface AppLogs {
    /**
     * Returns [AppLogsConfigurator] instance for AppLogs configuring.
     */
    fun getConfigurator(): AppLogsConfigurator

    /**
     * Creates Completable for a process of exporting app logs.
     *
     * * onComplete: export of logs completed successfully
     * * onError: export of logs failed, see exception for details
     *
     * @return Completable
     */
    fun export(): Completable

    /**
     * Provides the stream of [ExportingStatus] values.
     */
    fun exportingStatus(): Flowable<ExportingStatus>

    /**
     * Creates Completable for a process of uploading app logs.
     *
     * * onComplete: upload of logs completed successfully
     * * onError: upload of logs failed, see exception for details
     *
     * @return Completable
     */
    fun upload(): Completable

    /**
     * Provides the stream of [UploadingStatus] values.
     */
    fun uploadingStatus(): Flowable<UploadingStatus>

    /**
     * Static entry points, so Java callers can use AppLogs.getInstance() without a Companion
     * reference.
     */
    companion object {
        /**
         * Gets AppLogs instance.
         *
         * @return AppLogs
         */
        @JvmStatic
        fun getInstance(): AppLogs {
            // Reads the instance held by AppLogsComponentsHolder. initialize sets up that holder
            // first and then returns this same lookup.
            return AppLogsImpl.getInstance()
        }

        /**
         * AppLogs initialization.
         *
         * @param context the context
         * @return AppLogs
         * @throws InterruptedException
         */
        @Throws(InterruptedException::class)
        @JvmStatic
        fun initialize(context: android.content.Context): AppLogs {
            // @Throws lets Java callers see the InterruptedException that can come out of
            // initializing the components holder.
            return AppLogsImpl.initialize(context)
        }
    }
}
