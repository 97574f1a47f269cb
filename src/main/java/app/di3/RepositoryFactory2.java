package app.di3;

import gdpr.GdprFacade;
import gdpr.GdprManager;
import gdpr.SimulatedGdprManager;

/**
 * Supplies GdprFacade: SimulatedGdprManager when the module's simulation flag is set, GdprManager
 * otherwise.
 */
public final class RepositoryFactory2 implements ej.d_2<GdprFacade> {
  private final ServiceModule module;

  private final ik.a_2<GdprManager> primaryProvider;

  private final ik.a_2<SimulatedGdprManager> secondaryProvider;

  public RepositoryFactory2(ServiceModule module, ik.a_2<GdprManager> primaryProvider,
      ik.a_2<SimulatedGdprManager> secondaryProvider) {
    this.module = module;
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public GdprFacade get() {
    // Both managers go in wrapped; selectRepository calls get() on just the one it picks.
    return provideRepository(module, ej.c_2.a(primaryProvider), ej.c_2.a(secondaryProvider));
  }

  public static RepositoryFactory2 create(ServiceModule module, ik.a_2<GdprManager> primaryProvider,
      ik.a_2<SimulatedGdprManager> secondaryProvider) {
    return new RepositoryFactory2(module, primaryProvider, secondaryProvider);
  }

  public static GdprFacade provideRepository(ServiceModule module,
      bj.a_2<GdprManager> primaryProvider, bj.a_2<SimulatedGdprManager> secondaryProvider) {
    return ej.g_2.f(module.selectRepository(primaryProvider, secondaryProvider));
  }
}
