/*
 * Deletes old log records through a Completable that does nothing until it is subscribed. The
 * cutoff is the repository's last recording time minus the configured record lifetime, so age is
 * measured against the newest record rather than the clock. On subscribe the repository state is
 * logged, then removal runs, then on success the state is logged again; an error is logged and
 * still passed on to the subscriber.
 */
package com.pririrex.applogs.clean

import com.pririrex.applogs.configuration.AppLogsConfigurator
import com.pririrex.applogs.repository.logrecord.LogRecordRepository
import com.pririrex.applogs.utils.internallogger.Logger
import io.reactivex.Completable

/**
 * Provides removing of the old log records.
 */
internal class AppLogsCleaningManager(
    private val logRecordRepository: LogRecordRepository,
    private val appLogsConfigurator: AppLogsConfigurator
) {

    private fun preCleaningLogging() {
        LOGGER.debug("---------Before Cleaning---------")
        collectCleaningInformation()
        LOGGER.debug("---------------------------------")
    }

    private fun removeLogs() {
        val logRecordLifeTime = appLogsConfigurator.getLogRecordLifeTime()
        val lastRecordingTime = logRecordRepository.getLastRecordingTime()
        // Example: a last recording time of 1,000,000,000 ms with the default lifetime of
        // 604,800,000 ms gives a cutoff of 395,200,000 ms.
        logRecordRepository.removeLogsBeforeTime(lastRecordingTime - logRecordLifeTime)
    }

    private fun afterCleaningLogging() {
        LOGGER.debug("Old logs removed successfully.")
        LOGGER.debug("---------After Cleaning---------")
        collectCleaningInformation()
        LOGGER.debug("--------------------------------")
    }

    /**
     * Re-reads the lifetime, last time and count on each call, so the after-cleaning snapshot
     * shows the repository after removal.
     */
    private fun collectCleaningInformation() {
        val logRecordLifeTime = appLogsConfigurator.getLogRecordLifeTime()
        val lastRecordingTime = logRecordRepository.getLastRecordingTime()
        val count = logRecordRepository.count()
        LOGGER.debug("Log record lifetime = $logRecordLifeTime.")
        LOGGER.debug("Last recording time = $lastRecordingTime.")
        LOGGER.debug("Count of log records in database = $count.")
        LOGGER.debug("Cleaning time = ${(lastRecordingTime - logRecordLifeTime)}.")
    }

    /**
     * Provides a [Completable] for removing old log records.
     *
     * * onComplete: removing of old log records completed successfully.
     * * onError: removing of old log records failed.
     *
     * @return Completable
     */
    fun clean(): Completable =
        Completable.fromAction { removeLogs() }
            .doOnSubscribe { preCleaningLogging() }
            .doOnError { error -> LOGGER.error("Cannot remove old logs: ", error) }
            .doOnComplete { afterCleaningLogging() }

    companion object {
        private val LOGGER = Logger.get("AppLogsCleaningManager")
    }
}
