/*
 * Makes sure a CountrySelectionAction is stored, as the migration from version 2 to 3. A stored
 * action is left as it is. When none is stored, the stored User is read, its country is mapped to
 * a region, and the resulting action is added. When neither exists, nothing is written. The work
 * is subscribed on the io scheduler, and errors are logged and turned into completion.
 */
package app.migration

import com.pririrex.minimed.bl.gdpr.navigation.CountrySelectionAction
import com.pririrex.minimed.data.syvador.model.User
import com.pririrex.minimed.data.repository.TypedRepository
import database.migration.Migration
import io.reactivex.Completable
import io.reactivex.Maybe
import org.slf4j.LoggerFactory
import io.reactivex.schedulers.Schedulers

/**
 * This is mapping the US and PR user countries to the US region and all others to the EU region for the CountrySelectionAction
 * If no CountrySelectionAction is stored, will build it based on a logged in user info
 */
class CountrySelectionMigrationFrom2to3(
    private val identityRepository: TypedRepository
) : Migration(2, 3) {

    /**
     * defaultRegion holds the same value as usRegion, and regionOf returns it for both US and PR
     * users.
     */
    companion object {
        private val usRegion = "US"
        private val prRegion = "PR"
        private val euRegion = "EU"
        private val defaultRegion = "US"
        private val logger = LoggerFactory.getLogger("MigrationFrom2to3")
    }

    private fun logFallbackToProfile() {
        logger.debug("No stored CountrySelectionAction, migrate from stored user profile data")
    }

    /**
     * The comparison ignores case, so a country of "us" or "Pr" gives the US region and any other
     * value gives EU.
     */
    private fun regionOf(user: User): String {
        return if (usRegion.equals(user.country, ignoreCase = true) || prRegion.equals(user.country, ignoreCase = true)) {
           defaultRegion
        } else {
            euRegion
        }
    }

    private fun storeAction(action: CountrySelectionAction): Maybe<CountrySelectionAction> {
        return identityRepository.add(action)
            .toMaybe()
            .doOnSuccess { logger.debug("Successfully migrated CountrySelectionAction: {}", it) }
    }

    /**
     * Emits nothing when no User is stored, so no action is added. The later doOnComplete warning
     * fires in that same empty case.
     */
    private fun deduceActionFromUser(): Maybe<CountrySelectionAction> {
        return identityRepository.get(User::class.java)
            .doOnSuccess { logger.debug("Retrieved user profile: {}", it) }
            .doOnComplete { logger.debug("No stored User to perform migration") }
            .map { CountrySelectionAction.fromDeducedLoggedInUserInfo(it.country, regionOf(it)) }
            .doOnSuccess { logger.debug("Deduced country selection action from user profile: {}", it) }
            .doOnComplete { logger.warn("Couldn't build CountrySelectionAction from logged in user") }
            .doOnError { logger.warn("Failed to build CountrySelectionAction from logged in user:", it) }
    }

    private fun migrateStoredAction(): Completable {
        val storedAction: Maybe<CountrySelectionAction> = identityRepository.get(CountrySelectionAction::class.java)
            .doOnSuccess { logger.debug("CountrySelectionAction: $it already stored, no need to migrate") }

            .doOnComplete { logFallbackToProfile() }

        // switchIfEmpty subscribes to the user fallback only when the stored lookup completes
        // empty. ignoreElement drops the emitted action, leaving only success or error.
        return storedAction.switchIfEmpty(
            deduceActionFromUser().flatMap { storeAction(it) }
        )
            .ignoreElement()
    }

    /**
     * onErrorComplete turns repository or mapping failures into completion, so a failure here
     * shows up only in the log.
     */
    override fun migrate(): Completable {
        return migrateStoredAction()
            .subscribeOn(Schedulers.io())
            .doOnError { logger.warn("Failed to migrate CountrySelectionAction: ", it) }
            .onErrorComplete()
    }
}
