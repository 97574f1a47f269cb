package app.di3;

import drarotro.SakeKeysConfigurator;
import drarotro.SakeKeysRetrievalConfigurator;

/**
 * Exposes SakeKeysRetrievalConfigurator as SakeKeysConfigurator; the module hands back the same
 * object retyped.
 */
public final class ServiceBinderFactory implements ej.d_2<SakeKeysConfigurator> {
  private final ServiceModule module;

  private final ik.a_2<SakeKeysRetrievalConfigurator> binderProvider;

  public ServiceBinderFactory(ServiceModule module,
      ik.a_2<SakeKeysRetrievalConfigurator> binderProvider) {
    this.module = module;
    this.binderProvider = binderProvider;
  }

  @Override
  public SakeKeysConfigurator get() {
    // The configurator is fetched from its provider on each call.
    return provideServiceBinder(module, binderProvider.get());
  }

  public static ServiceBinderFactory create(ServiceModule module,
      ik.a_2<SakeKeysRetrievalConfigurator> binderProvider) {
    return new ServiceBinderFactory(module, binderProvider);
  }

  public static SakeKeysConfigurator provideServiceBinder(ServiceModule module,
      SakeKeysRetrievalConfigurator binderProvider) {
    return ej.g_2.f(module.asServiceBinder(binderProvider));
  }
}
