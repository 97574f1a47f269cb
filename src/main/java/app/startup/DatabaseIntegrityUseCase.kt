/*
 * Prepares data storage at app start and takes one of two paths based on a single integrity check.
 * Without corruption, it restores the status saved in the identity repository, blocks until
 * migration completes, then starts a background pump-time estimate. On corruption, it deletes and
 * recreates the storage and saves the corruption status instead. Apart from that estimate, every
 * call is blocking, so checkAndRepairDatabase returns only after the chosen path has finished.
 */
package app.startup

import android.annotation.SuppressLint
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource
import com.pririrex.minimed.data.repository.DataStorageHandler
import com.pririrex.minimed.data.repository.TypedRepository
import database.migration.MigrationTask
import io.reactivex.schedulers.Schedulers
import org.slf4j.LoggerFactory

/**
 * Performs the database integrity and migration checks.
 * <ul>
 *   <li>Checks for database corruption and deletes the corrupted database</li>
 *   <li>Runs the database migration</li>
 *   <li>Estimates current pump time after application start</li>
 * </ul>
 */
class DatabaseIntegrityUseCase(
        private val dataStorageHandler: DataStorageHandler,
        private val identityRepository: TypedRepository,
        private val migrationManager: MigrationTask,
        private val pumpTimeProvider: PumpTimeSource) {

    private val logger = LoggerFactory.getLogger("HandleDatabaseIntegrityUseCase")

    /**
     * Return `true` if database integrity check succeeded, `false` otherwise.
     */
    fun checkAndRepairDatabase(): Boolean {

        // Initialization runs before the integrity check; on the corruption path it runs again
        // after the deletion.
        dataStorageHandler.initDataStorage()

        val checkStatus = dataStorageHandler.checkDataStorageIntegrity()

        // Only DATABASE_CORRUPTION_DETECTED counts as a failure; any other status takes the
        // success path.
        val checkSuccessful = checkStatus != DataStorageHandler.DataStorageStatus.DATABASE_CORRUPTION_DETECTED

        if (checkSuccessful) {
            // A repository error becomes DATABASE_CORRUPTION_DETECTED and an empty result becomes
            // NO_ERROR, so setStatus always receives a value.
            dataStorageHandler.setStatus(
                    identityRepository.get(DataStorageHandler.DataStorageStatus::class.java)
                            .onErrorReturnItem(DataStorageHandler.DataStorageStatus.DATABASE_CORRUPTION_DETECTED)
                            .blockingGet(DataStorageHandler.DataStorageStatus.NO_ERROR) as DataStorageHandler.DataStorageStatus
            )

            migrationManager.run()
                    .blockingAwait()

            // The estimate is subscribed asynchronously, so this method returns before it
            // finishes.
            estimatePumpTime()

        } else {
            logger.debug("Clearing corrupted database")

            dataStorageHandler.deleteDataStorage()

            dataStorageHandler.initDataStorage()

            // The added item is discarded and DATABASE_CORRUPTION_DETECTED is passed on; if the
            // add fails, blockingGet throws and setStatus is skipped.
            val lastStatus = identityRepository.add(DataStorageHandler.DataStorageStatus.DATABASE_CORRUPTION_DETECTED)
                    .ignoreElement()
                    .toSingleDefault(DataStorageHandler.DataStorageStatus.DATABASE_CORRUPTION_DETECTED)
                    .blockingGet() as DataStorageHandler.DataStorageStatus
            dataStorageHandler.setStatus(lastStatus)
        }

        return checkSuccessful
    }

    @SuppressLint("CheckResult")
    private fun estimatePumpTime() {

        logger.debug("Estimate current pump time")

        // Runs on the io scheduler and keeps no subscription. A value logs the time, an error logs
        // a warning, and completing without a value calls logPumpTimeFailure.
        pumpTimeProvider.getCurrentPumpTime()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    logger.debug("Successfully computed pump time after application re-launch: {}.", it)
                }, {
                    logger.warn("An error occurred when trying to estimate pump time after application re-launch.", it)
                }, {
                    logPumpTimeFailure()
                })
    }

    /**
     * Only writes a warning; it changes no stored data.
     */
    private fun logPumpTimeFailure() {
        logger.warn("Failed to estimate current pump time after re-launch, unreliable pump time removed from identity repository.")
    }
}
