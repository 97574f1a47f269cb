package pump.packaging;

import app.bridarex.PackageUpdateService;
import app.bridarex.PackageUpdateServiceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the package update service from the Bridarex module.
 */
public final class ManagerProvider implements Factory<PackageUpdateService> {
  private final BridarexApiProvider module;

  private final javax.inject.Provider<PackageUpdateServiceImpl> firstProvider;

  private final javax.inject.Provider<PackageManager2> secondProvider;

  /**
   * Only stores the providers. The module is not consulted until get is called.
   */
  public ManagerProvider(BridarexApiProvider module,
      javax.inject.Provider<PackageUpdateServiceImpl> firstProvider,
      javax.inject.Provider<PackageManager2> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ManagerProvider create(BridarexApiProvider module,
      javax.inject.Provider<PackageUpdateServiceImpl> firstProvider,
      javax.inject.Provider<PackageManager2> secondProvider) {
    return new ManagerProvider(module, firstProvider, secondProvider);
  }

  /**
   * Takes dagger.Lazy providers, not javax.inject.Provider. A caller holding javax.inject.Provider providers must convert them as get
   * does.
   */
  public static PackageUpdateService provide(BridarexApiProvider module,
      dagger.Lazy<PackageUpdateServiceImpl> firstProvider,
      dagger.Lazy<PackageManager2> secondProvider) {
    return Preconditions.checkNotNullFromProvides(module.getApi(firstProvider, secondProvider));
  }

  @Override
  public PackageUpdateService get() {
    // The module is asked again on every get call, with both providers passed through dagger.internal.DoubleCheck.a
    // first.
    return provide(module, dagger.internal.DoubleCheck.lazy(firstProvider), dagger.internal.DoubleCheck.lazy(secondProvider));
  }
}
