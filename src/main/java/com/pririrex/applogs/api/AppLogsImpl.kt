/*
 * Forwards each AppLogs call to its injected collaborators: export, upload and both status streams
 * go straight to AppLogsManager, and getConfigurator returns the configurator given at
 * construction. The companion object does not create instances itself; it reads whatever
 * AppLogsComponentsHolder holds in its appLogs property, so initialize has to run the holder's
 * setup before getInstance is useful.
 */
package com.pririrex.applogs.api

import android.content.Context
import com.pririrex.applogs.AppLogsComponentsHolder
import com.pririrex.applogs.AppLogsManager
import com.pririrex.applogs.ExportingStatus
import com.pririrex.applogs.UploadingStatus
import com.pririrex.applogs.configuration.AppLogsConfigurator
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Provides public API for AppLogs.
 */
internal class AppLogsImpl(
    private val appLogsManager: AppLogsManager,
    private val appLogsConfigurator: AppLogsConfigurator
) : AppLogs {

    override fun getConfigurator(): AppLogsConfigurator {
        return appLogsConfigurator
    }

    override fun export(): Completable {
        return appLogsManager.export()
    }

    override fun exportingStatus(): Flowable<ExportingStatus> {
        return appLogsManager.exportingStatus()
    }

    override fun upload(): Completable {
        return appLogsManager.upload()
    }

    override fun uploadingStatus(): Flowable<UploadingStatus> {
        return appLogsManager.uploadingStatus()
    }

    companion object {
        /**
         * Gets AppLogs instance.
         *
         * @return AppLogs
         */
        fun getInstance(): AppLogs = AppLogsComponentsHolder.appLogs

        /**
         * AppLogs initialization.
         *
         * @param context the context
         * @return AppLogs
         * @throws InterruptedException
         */
        @Throws(InterruptedException::class)
        fun initialize(context: Context): AppLogs {
            // Holder setup runs first so that the getInstance call below reads the instance
            // produced by this initialization.
            AppLogsComponentsHolder.initialize(context)
            return getInstance()
        }
    }
}
