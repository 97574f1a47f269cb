package database.migration;

import io.reactivex.Single;

/**
 * Provides access to the database version of the app.
 */
public interface MigrationVersionStore {

    /**
     * Returns the last normally started version of the application.
     *
     * @return the last normally started version
     */
    Single<Integer> getLastStartedVersion();

    /**
     * Retrieve the current version of the database the app is using.
     * The value can be used to compare with the last normally started version to determine if a migration is needed.
     *
     * @return the current database version
     */
    int getCurrentVersion();

    /**
     * Saves the last normally started version.
     * This is used to check if a migration is needed.
     *
     * @param version the version to save
     */
    Single<Integer> saveLastStartedVersion(int version);

}
