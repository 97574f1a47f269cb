package database.migration;

import io.reactivex.Completable;

/**
 * The task which needs to be executed to migrate the database into the right format.
 */
public interface MigrationTask {

    /**
     * Builds the {@link Completable} with which the migration can be run.
     *
     * @return the migration task
     */
    Completable run();

}
