/*
 * Runs the database migrations needed since the last normally started version. run() reads the
 * current version from the store, then the last started one, and compares them in
 * performMigration; if they differ, the provider's migrations run one after another. Only after
 * they all complete is the current version saved as the last started one. The static log helpers
 * match RxJava callback signatures so they can be passed as method references.
 */
package database.migration;

import org.slf4j.LoggerFactory;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;

/**
 * Runs the database migrations required since the last normally started version.
 */
public class MigrationManager implements MigrationTask {

    private static final org.slf4j.Logger logger = LoggerFactory.getLogger("MigrationManager");

    private final MigrationProvider migrationProvider;
    private final MigrationVersionStore versionStore;

    MigrationManager(MigrationProvider migrationProvider, MigrationVersionStore versionStore) {
        this.migrationProvider = migrationProvider;
        this.versionStore = versionStore;
    }

    private Single<Integer> readLastStartedVersion() {
        return versionStore.getLastStartedVersion().doOnSuccess(MigrationManager::logLastStartedVersion);
    }

    private static void logLastStartedVersion(Integer lastStartedVersion) throws Exception {
        logger.debug("Last normally started version: {}.", lastStartedVersion);
    }

    /**
     * Takes the Disposable only to fit doOnSubscribe, so the check is logged when the chain is
     * subscribed, not when run() is called.
     */
    private static void logMigrationCheck(io.reactivex.disposables.Disposable subscription) throws Exception {
        logger.debug("Performing database migration check.");
    }

    /**
     * Swaps the argument order to match performMigration, which takes the last started version
     * first.
     */
    private CompletableSource migrateIfNeeded(int currentVersion, Integer lastStartedVersion) throws Exception {
        return performMigration(lastStartedVersion, currentVersion);
    }

    private static void logMigrationCompleted() throws Exception {
        logger.debug("Database migration completed.");
    }

    private static void logMigrationFailure(Throwable throwable) throws Exception {
        logger.error("Failed to perform database migration:", throwable);
    }

    private Completable performMigration(int lastStartedVersion, int currentVersion) {
        if (lastStartedVersion == currentVersion) {
            logger.debug("Same version {} started, no database migration needed.", currentVersion);
            return Completable.complete();
        } else {
            logger.debug("Database migration from version {} to {}.",
                lastStartedVersion, currentVersion);
        }
        // concatMapCompletable subscribes to each migration only after the one before it
        // completes, and the first error stops the rest; with last 3, current 5 and steps 3→4,
        // 4→5, they run in that order. With MigrationProviderImpl a downgrade yields no
        // migrations, so only the version is saved.
        return migrationProvider.getMigrations(lastStartedVersion, currentVersion)
            .concatMapCompletable(Migration::migrate);
    }

    private Completable updateLastStartedVersion(int currentVersion) {
        return versionStore.saveLastStartedVersion(currentVersion)
            .doOnSuccess(MigrationManager::logLastStartedVersionUpdated)
            .ignoreElement();
    }

    private static void logLastStartedVersionUpdated(Integer startedVersion) throws Exception {
        logger.debug("Updated the last normally started version to {}.", startedVersion);
    }

    @Override
    public Completable run() {
        // Read once when run() is called, not at subscription, so the same value drives both the
        // migration and the save.
        final int currentVersion = versionStore.getCurrentVersion();
        // andThen subscribes to the save only after the migration completes, so a failed migration
        // does not advance the stored version through this chain; hide() keeps callers from seeing
        // the underlying Completable type.
        return readLastStartedVersion()
            .doOnSubscribe(MigrationManager::logMigrationCheck)
            .flatMapCompletable(lastStartedVersion -> migrateIfNeeded(currentVersion, lastStartedVersion))
            .andThen(updateLastStartedVersion(currentVersion))
            .doOnComplete(MigrationManager::logMigrationCompleted)
            .doOnError(MigrationManager::logMigrationFailure)
            .hide();
    }

}
