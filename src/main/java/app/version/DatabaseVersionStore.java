/*
 * Stores the last database version started under one fixed KeyedRepository key, and reports the
 * current version as the constant 6.
 */
package app.version;

import com.pririrex.minimed.data.repository.KeyedRepository;

import database.migration.MigrationVersionStore;

import io.reactivex.Single;

public class DatabaseVersionStore implements MigrationVersionStore {

  private static final String KEY_LAST_DATABASE_VERSION = "KEY_LAST_DATABASE_VERSION";
  private final KeyedRepository repository;

  public DatabaseVersionStore(KeyedRepository repository) {
    this.repository = repository;
  }

  @Override
  public Single<Integer> getLastStartedVersion() {
    // With nothing stored yet, the result is 1.
    return repository.get(KEY_LAST_DATABASE_VERSION, Integer.class).toSingle(1);
  }

  @Override
  public int getCurrentVersion() {
    return 6;
  }

  @Override
  public Single<Integer> saveLastStartedVersion(int version) {
    // Returns the repository's Single for the write directly; the caller decides when to
    // subscribe.
    return repository.add(KEY_LAST_DATABASE_VERSION, version);
  }
}
