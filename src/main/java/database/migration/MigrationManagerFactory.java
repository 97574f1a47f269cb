package database.migration;

import ej.d_2;
import ik.a_2;

/**
 * Each get() builds a new MigrationManager and pulls a fresh provider and version store from the
 * injected providers.
 */
public final class MigrationManagerFactory implements d_2<MigrationManager> {
  private final a_2<MigrationProvider> migrationProviderProvider;

  private final a_2<MigrationVersionStore> versionStoreProvider;

  public MigrationManagerFactory(
      a_2<MigrationProvider> migrationProviderProvider,
      a_2<MigrationVersionStore> versionStoreProvider) {
    this.migrationProviderProvider = migrationProviderProvider;
    this.versionStoreProvider = versionStoreProvider;
  }

  @Override
  public MigrationManager get() {
    return newInstance(migrationProviderProvider.get(), versionStoreProvider.get());
  }

  public static MigrationManagerFactory create(
      a_2<MigrationProvider> migrationProviderProvider,
      a_2<MigrationVersionStore> versionStoreProvider) {
    return new MigrationManagerFactory(migrationProviderProvider, versionStoreProvider);
  }

  /**
   * Takes ready-made dependencies and skips the providers, for direct construction.
   */
  public static MigrationManager newInstance(
      MigrationProvider migrationProvider, MigrationVersionStore versionStore) {
    return new MigrationManager(migrationProvider, versionStore);
  }
}
