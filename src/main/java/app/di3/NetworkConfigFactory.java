package app.di3;

import consent.DefaultUserConsentManager;
import consent.SimulatedUserConsentManager;
import consent.UserConsentManager;

/**
 * Supplies UserConsentManager: SimulatedUserConsentManager when the module's simulation flag is
 * set, DefaultUserConsentManager otherwise.
 */
public final class NetworkConfigFactory implements ej.d_2<UserConsentManager> {
  private final ServiceModule module;

  private final ik.a_2<DefaultUserConsentManager> stateProvider;

  private final ik.a_2<SimulatedUserConsentManager> clientProvider;

  public NetworkConfigFactory(ServiceModule module, ik.a_2<DefaultUserConsentManager> stateProvider,
      ik.a_2<SimulatedUserConsentManager> clientProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public UserConsentManager get() {
    // The wrapped providers let selectNetworkConfig fetch only the manager it returns.
    return provideNetworkConfig(module, ej.c_2.a(stateProvider), ej.c_2.a(clientProvider));
  }

  public static NetworkConfigFactory create(ServiceModule module,
      ik.a_2<DefaultUserConsentManager> stateProvider,
      ik.a_2<SimulatedUserConsentManager> clientProvider) {
    return new NetworkConfigFactory(module, stateProvider, clientProvider);
  }

  public static UserConsentManager provideNetworkConfig(ServiceModule module,
      bj.a_2<DefaultUserConsentManager> stateProvider,
      bj.a_2<SimulatedUserConsentManager> clientProvider) {
    return ej.g_2.f(module.selectNetworkConfig(stateProvider, clientProvider));
  }
}
