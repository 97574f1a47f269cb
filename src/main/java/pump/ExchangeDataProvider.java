/*
 * A Dagger factory that builds a ConnectionRecoveryManagerImpl from three providers. create and
 * the constructor only store the providers. Each get() pulls one repository, clock and config
 * holder from them and passes them to createInstance, which calls the constructor. Nothing is
 * cached here, so every get() yields a new instance.
 */
package pump;

import app.platform2.ElapsedRealtimeClock;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import config.ConfigHolder;

public final class ExchangeDataProvider implements
        Factory<ConnectionRecoveryManagerImpl> {
  private final Provider<TypedRepository> repositoryProvider;

  private final Provider<ElapsedRealtimeClock> clockProvider;

  private final Provider<ConfigHolder> configHolderProvider;

  public ExchangeDataProvider(Provider<TypedRepository> repositoryProvider,
      Provider<ElapsedRealtimeClock> clockProvider, Provider<ConfigHolder> configHolderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
    this.configHolderProvider = configHolderProvider;
  }

  public static ExchangeDataProvider create(Provider<TypedRepository> repositoryProvider,
      Provider<ElapsedRealtimeClock> clockProvider, Provider<ConfigHolder> configHolderProvider) {
    return new ExchangeDataProvider(repositoryProvider, clockProvider, configHolderProvider);
  }

  /**
   * Can be called directly with ready-made dependencies, bypassing the providers; the argument
   * order matches the ConnectionRecoveryManagerImpl constructor.
   */
  public static ConnectionRecoveryManagerImpl createInstance(TypedRepository repository, ElapsedRealtimeClock clock, ConfigHolder configHolder) {
    return new ConnectionRecoveryManagerImpl(repository, clock, configHolder);
  }

  @java.lang.Override
  public ConnectionRecoveryManagerImpl get() {
    // The providers are queried at call time rather than at construction, so each instance sees
    // whatever those providers return at that moment.
    return createInstance(repositoryProvider.get(), clockProvider.get(), configHolderProvider.get());
  }
}
