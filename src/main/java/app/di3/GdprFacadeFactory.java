/*
 * Supplies GdprFacade by letting ServiceModule.selectRepository choose between the real
 * GdprManager and SimulatedGdprManager, based on the module's simulation flag. Both providers are
 * wrapped as Lazy, so only the chosen manager is resolved. For example, a module constructed with
 * true yields the simulated manager and never calls the primary provider.
 */
package app.di3;

import gdpr.GdprFacade;
import gdpr.GdprManager;
import gdpr.SimulatedGdprManager;

public final class GdprFacadeFactory implements dagger.internal.Factory<GdprFacade> {
  private final ServiceModule module;

  private final javax.inject.Provider<GdprManager> primaryProvider;

  private final javax.inject.Provider<SimulatedGdprManager> secondaryProvider;

  public GdprFacadeFactory(ServiceModule module, javax.inject.Provider<GdprManager> primaryProvider,
      javax.inject.Provider<SimulatedGdprManager> secondaryProvider) {
    this.module = module;
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public GdprFacade get() {
    return provideRepository(module, dagger.internal.DoubleCheck.lazy(primaryProvider), dagger.internal.DoubleCheck.lazy(secondaryProvider));
  }

  public static GdprFacadeFactory create(ServiceModule module, javax.inject.Provider<GdprManager> primaryProvider,
      javax.inject.Provider<SimulatedGdprManager> secondaryProvider) {
    return new GdprFacadeFactory(module, primaryProvider, secondaryProvider);
  }

  public static GdprFacade provideRepository(ServiceModule module,
      dagger.Lazy<GdprManager> primaryProvider, dagger.Lazy<SimulatedGdprManager> secondaryProvider) {
    // A null from the selected manager makes checkNotNullFromProvides throw rather than return a
    // null facade.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.selectRepository(primaryProvider, secondaryProvider));
  }
}
