package database.migration;

import io.reactivex.c_2;

/**
 * The task which needs to be executed to migrate the database into the right format.
 */
public interface MigrationTask {

    /**
     * Builds the {@link c_2} with which the migration can be run.
     *
     * @return the migration task
     */
    c_2 run();

}
