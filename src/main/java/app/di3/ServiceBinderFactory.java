/*
 * Supplies SakeKeysConfigurator by passing the resolved SakeKeysRetrievalConfigurator to
 * ServiceModule.asServiceBinder, which returns it unchanged under the interface type.
 */
package app.di3;

import drarotro.SakeKeysConfigurator;
import drarotro.SakeKeysRetrievalConfigurator;

public final class ServiceBinderFactory implements dagger.internal.Factory<SakeKeysConfigurator> {
  /**
   * The module is needed because asServiceBinder is an instance method; the simulation flag it
   * carries is not read for this binding.
   */
  private final ServiceModule module;

  private final javax.inject.Provider<SakeKeysRetrievalConfigurator> binderProvider;

  public ServiceBinderFactory(ServiceModule module,
      javax.inject.Provider<SakeKeysRetrievalConfigurator> binderProvider) {
    this.module = module;
    this.binderProvider = binderProvider;
  }

  @Override
  public SakeKeysConfigurator get() {
    // The retrieval configurator is resolved on each call and is not wrapped as Lazy, because
    // there is no choice to defer.
    return provideServiceBinder(module, binderProvider.get());
  }

  public static ServiceBinderFactory create(ServiceModule module,
      javax.inject.Provider<SakeKeysRetrievalConfigurator> binderProvider) {
    return new ServiceBinderFactory(module, binderProvider);
  }

  public static SakeKeysConfigurator provideServiceBinder(ServiceModule module,
      SakeKeysRetrievalConfigurator binderProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.asServiceBinder(binderProvider));
  }
}
