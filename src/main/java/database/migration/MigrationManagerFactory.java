/*
 * Dagger factory for MigrationManager. get() pulls a MigrationProvider and a MigrationVersionStore
 * from their Providers and hands them to newInstance, which builds a new manager on each call.
 */
package database.migration;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MigrationManagerFactory implements Factory<MigrationManager> {
  private final Provider<MigrationProvider> migrationProviderProvider;

  private final Provider<MigrationVersionStore> versionStoreProvider;

  public MigrationManagerFactory(
      Provider<MigrationProvider> migrationProviderProvider,
      Provider<MigrationVersionStore> versionStoreProvider) {
    this.migrationProviderProvider = migrationProviderProvider;
    this.versionStoreProvider = versionStoreProvider;
  }

  @Override
  public MigrationManager get() {
    return newInstance(migrationProviderProvider.get(), versionStoreProvider.get());
  }

  public static MigrationManagerFactory create(
      Provider<MigrationProvider> migrationProviderProvider,
      Provider<MigrationVersionStore> versionStoreProvider) {
    return new MigrationManagerFactory(migrationProviderProvider, versionStoreProvider);
  }

  /**
   * Static, so callers that already hold both dependencies can build a manager without Providers;
   * it reaches the package-private constructor from the same package.
   */
  public static MigrationManager newInstance(
      MigrationProvider migrationProvider, MigrationVersionStore versionStore) {
    return new MigrationManager(migrationProvider, versionStore);
  }
}
