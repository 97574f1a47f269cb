package database.migration;

import ej.d_2;
import ik.a_2;

import java.util.Set;

/**
 * Builds a new MigrationProviderImpl on each get() from the injected set of migrations.
 */
public final class MigrationProviderImplFactory implements d_2<MigrationProviderImpl> {
  private final a_2<Set<Migration>> migrationsProvider;

  public MigrationProviderImplFactory(a_2<Set<Migration>> migrationsProvider) {
    this.migrationsProvider = migrationsProvider;
  }

  @Override
  public MigrationProviderImpl get() {
    return newInstance(migrationsProvider.get());
  }

  public static MigrationProviderImplFactory create(
      a_2<Set<Migration>> migrationsProvider) {
    return new MigrationProviderImplFactory(migrationsProvider);
  }

  /**
   * Direct construction from an existing set. The set is stored as given, not copied.
   */
  public static MigrationProviderImpl newInstance(Set<Migration> steps) {
    return new MigrationProviderImpl(steps);
  }
}
