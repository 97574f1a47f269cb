package database.migration;

import app.log.LoggerFactory;
import io.reactivex.c0_2;
import io.reactivex.c_2;
import io.reactivex.g_2;

/**
 * Runs the database migrations required since the last normally started version.
 */
public class MigrationManager implements MigrationTask {

    private static final wl.c_2 logger = LoggerFactory.getLogger("MigrationManager");

    private final MigrationProvider migrationProvider;
    private final MigrationVersionStore versionStore;

    MigrationManager(MigrationProvider migrationProvider, MigrationVersionStore versionStore) {
        this.migrationProvider = migrationProvider;
        this.versionStore = versionStore;
    }

    private c0_2<Integer> readLastStartedVersion() {
        return versionStore.getLastStartedVersion().u(MigrationManager::logLastStartedVersion);
    }

    private static void logLastStartedVersion(Integer lastStartedVersion) throws Exception {
        logger.debug("Last normally started version: {}.", lastStartedVersion);
    }

    private static void logMigrationCheck(hj.b_2 subscription) throws Exception {
        logger.debug("Performing database migration check.");
    }

    /**
     * Arguments are passed on in swapped order, last started version first. A null last started
     * version fails here with NullPointerException when it is unboxed.
     */
    private g_2 migrateIfNeeded(int currentVersion, Integer lastStartedVersion) throws Exception {
        return performMigration(lastStartedVersion, currentVersion);
    }

    private static void logMigrationCompleted() throws Exception {
        logger.debug("Database migration completed.");
    }

    private static void logMigrationFailure(Throwable throwable) throws Exception {
        logger.error("Failed to perform database migration:", throwable);
    }

    /**
     * Equal versions never reach the provider. A last started version above the current one gets
     * an empty path from the provider, so nothing runs.
     */
    private c_2 performMigration(int lastStartedVersion, int currentVersion) {
        if (lastStartedVersion == currentVersion) {
            logger.debug("Same version {} started, no database migration needed.", currentVersion);
            return c_2.l();
        } else {
            logger.debug("Database migration from version {} to {}.",
                lastStartedVersion, currentVersion);
        }
        // Migrations are chained in the order the provider returns, which is the order the
        // database state depends on.
        return migrationProvider.getMigrations(lastStartedVersion, currentVersion)
            .h(Migration::migrate);
    }

    private c_2 updateLastStartedVersion(int currentVersion) {
        return versionStore.saveLastStartedVersion(currentVersion)
            .u(MigrationManager::logLastStartedVersionUpdated)
            .F();
    }

    private static void logLastStartedVersionUpdated(Integer startedVersion) throws Exception {
        logger.debug("Updated the last normally started version to {}.", startedVersion);
    }

    /**
     * Reads the last started version, runs the migrations it needs, and then stores the current
     * version. The stored version should advance only after the migrations finish, so that a
     * failed run is retried on the next start.
     */
    @Override
    public c_2 run() {
        // Read once when run() builds the chain, not each time the result is subscribed.
        final int currentVersion = versionStore.getCurrentVersion();
        return readLastStartedVersion()
            .t(MigrationManager::logMigrationCheck)
            .z(lastStartedVersion -> migrateIfNeeded(currentVersion, lastStartedVersion))
            .f(updateLastStartedVersion(currentVersion))
            .w(MigrationManager::logMigrationCompleted)
            .y(MigrationManager::logMigrationFailure)
            .L();
    }

}
