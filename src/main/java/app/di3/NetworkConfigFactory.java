/*
 * Supplies UserConsentManager through ServiceModule.selectNetworkConfig. That method returns
 * SimulatedUserConsentManager when the module was built with its simulation flag set, and
 * DefaultUserConsentManager otherwise.
 */
package app.di3;

import consent.DefaultUserConsentManager;
import consent.SimulatedUserConsentManager;
import consent.UserConsentManager;

public final class NetworkConfigFactory implements dagger.internal.Factory<UserConsentManager> {
  /**
   * The flag is fixed when the module is constructed, so every UserConsentManager supplied through
   * one module instance comes from the same implementation.
   */
  private final ServiceModule module;

  private final javax.inject.Provider<DefaultUserConsentManager> stateProvider;

  private final javax.inject.Provider<SimulatedUserConsentManager> clientProvider;

  public NetworkConfigFactory(ServiceModule module, javax.inject.Provider<DefaultUserConsentManager> stateProvider,
      javax.inject.Provider<SimulatedUserConsentManager> clientProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public UserConsentManager get() {
    // Both providers are wrapped with DoubleCheck.lazy, so only the branch selected inside
    // selectNetworkConfig is resolved and the other consent manager is not built.
    return provideNetworkConfig(module, dagger.internal.DoubleCheck.lazy(stateProvider), dagger.internal.DoubleCheck.lazy(clientProvider));
  }

  public static NetworkConfigFactory create(ServiceModule module,
      javax.inject.Provider<DefaultUserConsentManager> stateProvider,
      javax.inject.Provider<SimulatedUserConsentManager> clientProvider) {
    return new NetworkConfigFactory(module, stateProvider, clientProvider);
  }

  public static UserConsentManager provideNetworkConfig(ServiceModule module,
      dagger.Lazy<DefaultUserConsentManager> stateProvider,
      dagger.Lazy<SimulatedUserConsentManager> clientProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.selectNetworkConfig(stateProvider, clientProvider));
  }
}
