package database.migration;

import io.reactivex.Completable;

import java.util.Objects;

/**
 * Abstract migration implementation. A migration can be executed if the database is in the {@code fromVersion} state.
 * After a successful migration, the database will be in {@code toVersion} state.
 */
public abstract class Migration {

    /**
     * Equality and hashing use only the two versions and the concrete class, so a set keeps one
     * migration per subclass and version pair.
     */
    private final int fromVersion;
    private final int toVersion;

    protected Migration(int fromVersion, int toVersion) {
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
    }

    /**
     * Returns the starting database version of the migration.
     *
     * @return from database version
     */
    public int getFromVersion() {
        return fromVersion;
    }

    /**
     * Returns the target database version of the migration.
     *
     * @return target database version
     */
    public int getToVersion() {
        return toVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Migration migration = (Migration) o;
        // Two different subclasses with the same versions are never equal, because of the getClass
        // check above.
        return fromVersion == migration.fromVersion && toVersion == migration.toVersion;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal migrations always hash alike.
        return Objects.hash(fromVersion, toVersion);
    }

    @Override
    public String toString() {
        return "Migration{" +
                "from=" + fromVersion +
                ", to=" + toVersion +
                '}';
    }

    /**
     * Migrates the old schema to the new schema.
     *
     * @return the result of the migration
     */
    protected abstract Completable migrate();

}
