/*
 * Dagger factory for MigrationProviderImpl. get() takes the set of migrations from its Provider
 * and passes it to newInstance, which calls the package-private constructor and builds a new
 * provider around that set on each call.
 */
package database.migration;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Set;

public final class MigrationProviderImplFactory implements Factory<MigrationProviderImpl> {
  private final Provider<Set<Migration>> migrationsProvider;

  public MigrationProviderImplFactory(Provider<Set<Migration>> migrationsProvider) {
    this.migrationsProvider = migrationsProvider;
  }

  @Override
  public MigrationProviderImpl get() {
    return newInstance(migrationsProvider.get());
  }

  public static MigrationProviderImplFactory create(
      Provider<Set<Migration>> migrationsProvider) {
    return new MigrationProviderImplFactory(migrationsProvider);
  }

  public static MigrationProviderImpl newInstance(Set<Migration> steps) {
    return new MigrationProviderImpl(steps);
  }
}
