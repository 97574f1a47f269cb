package database.migration;

import org.slf4j.LoggerFactory;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Locates the required {@link Migration}s to migrate the database.
 * <p>
 * During the search, if multiple migrations are found which can be used for a single step,
 * the first one found in the set of migrations is used.
 */
public class MigrationProviderImpl implements MigrationProvider {

    private static final org.slf4j.Logger logger = LoggerFactory.getLogger("MigrationProvider");

    /**
     * Set of migrations which can be executed.
     */
    private final Set<Migration> migrations;

    /**
     * Creates a provider which is able to find a path of migrations to upgrade the database.
     *
     * @param steps all the rules which needs to be checked to find a path
     */
    MigrationProviderImpl(Set<Migration> steps) {
        migrations = steps;
    }

    /**
     * Builds the migration path using upgrade steps.
     * A path is a collection of steps which, when executed, upgrade the database from an initial version
     * to a target version.
     *
     * @param from the version we start the upgrade
     * @param to the version we want to reach with the upgrades
     * @return the path built from rules, or an empty list if no migration is needed
     * @throws IllegalStateException if no path was found
     */
    private List<Migration> buildMigrationPath(int from, int to) {
        // Downgrades and equal versions both give an empty path; a missing step raises an error.
        if (from >= to) {
            logger.debug("No migration required.");
            return Collections.emptyList();
        }
        logger.debug("Building migration path: from {} to {} database version.",
            from, to);

        List<Migration> path = new ArrayList<>();

        boolean done = false;
        // Ends only when a step lands exactly on 'to'. For example, with steps 1→2 and 2→4 and
        // from=1, to=4, the path is [1→2, 2→4]. A path that passes 'to' keeps searching until no
        // further step exists and then fails. Steps must not form a cycle, or this never
        // ends.
        while (!done) {
            Migration step = findMigration(from);
            if (step != null) {
                path.add(step);
                from = step.getToVersion();
                done = (from == to);
            } else {
                logger.error("No migration found from {} to {}", from, to);
                // One gap makes the whole path unusable, so the caller gets an error.
                throw new IllegalStateException("No migration found from " + from + " to " + to);
            }
        }
        logger.debug("Migration path found, {} migrations required.", path.size());
        return path;
    }

    /**
     * Locates the direct {@link Migration} from a {@code from} database version.
     *
     * @param from the database version to start the migration
     * @return the migration starting at the given version if it could be found, null otherwise
     */
    private Migration findMigration(int from) {
        // The first match in the set's iteration order wins. That order depends on the injected
        // Set implementation, not on insertion.
        for (Migration migration : migrations) {
            if (migration.getFromVersion() == from) {
                logger.debug("Found migration: {}.", migration);
                return migration;
            }
        }
        return null;
    }

    @Override
    public Observable<Migration> getMigrations(int from, int to) {
        try {
            return Observable.fromIterable(buildMigrationPath(from, to));
        } catch (IllegalStateException e) {
            return Observable.error(e);
        }
    }

}
