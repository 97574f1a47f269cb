/*
 * Sets the logger encryption key for the region of the stored CountrySelectionAction, as the
 * migration from version 3 to 4. When no action is stored, the Maybe completes empty and
 * flatMapCompletable completes without calling the configurator. The lookup and key setup run on
 * the io scheduler. Any error is logged and turned into completion.
 */
package app.migration

import com.pririrex.minimed.bl.gdpr.navigation.CountrySelectionAction
import com.pririrex.minimed.data.repository.TypedRepository
import database.migration.Migration
import io.reactivex.Completable
import org.slf4j.LoggerFactory
import app.logging.AppLoggerConfigurator
import io.reactivex.schedulers.Schedulers

/**
 * This is configuring the logger encryption key matching the region from the stored CountrySelectionAction.
 * If no CountrySelectionAction is stored, nothing is migrated.
 */
class LoggerKeyMigrationFrom3to4(
    private val identityRepository: TypedRepository,
    private val appLoggerConfigurator: AppLoggerConfigurator
) : Migration(3, 4) {

    companion object {
        private val logger = LoggerFactory.getLogger("MigrationFrom3to4")

    }

    private fun migrateRegion(): Completable {
        return identityRepository.get(CountrySelectionAction::class.java)
            .doOnSuccess { logger.debug("Configure logger public key with the key matching the region from the stored CountrySelectionAction: {}", it) }
            .doOnComplete { logger.debug("No stored CountrySelectionAction, nothing to migrate") }
            .flatMapCompletable { action ->
                Completable.fromAction {
                    // Wrapped in fromAction so the call runs at subscription time, and a thrown
                    // exception becomes an error that reaches the doOnError in migrate.
                    appLoggerConfigurator.setEncryptionKeyForRegion(action.region)
                }
            }
    }

    override fun migrate(): Completable {
        return migrateRegion()
            .subscribeOn(Schedulers.io())
            .doOnError { logger.warn("Failed to migrate logger encryption key based on CountrySelectionAction: ", it) }
            .onErrorComplete()
    }
}
