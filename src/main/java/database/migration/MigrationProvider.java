package database.migration;

import io.reactivex.Observable;

/**
 * Provides the necessary migrations to migrate the database into the right format.
 */
public interface MigrationProvider {

    /**
     * Builds and returns the list of the migrations which are needed to migrate the database into the
     * right format.
     * The returned migrations should be executed in the given order to produce the right database state.
     *
     * @param from previous database version
     * @param to target database version
     * @return migrations to execute
     */
    Observable<Migration> getMigrations(int from, int to);

}
