/*
 * Dagger factory for ConsentStatusMonitor that holds eight providers and, on each get, resolves
 * them and passes the results positionally to the monitor's constructor. The provider field names
 * do not follow the types they supply, so match dependencies by type and position, not by name.
 * The static create and newSession methods give the same construction without an instance of the
 * factory.
 */
package app.di.session;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.syvador.periodic.InternetConnectionChecker;
import app.platform.Clock;
import app.timer.TimerManager;
import auth.AuthService;
import gdpr.GdprFacade;

/**
 * Used factory to create new instances of {@link ConsentStatusMonitor}.
 */

public final class DataSessionFactory implements Factory<ConsentStatusMonitor> {

  /**
   * Fields are declared in the same order as the constructor arguments of ConsentStatusMonitor;
   * keep that order in sync when adding or removing a dependency.
   */
  private final Provider<AuthService> walletProvider;

  private final Provider<GdprFacade> cgmProvider;

  private final Provider<TimerManager> deviceProvider;

  private final Provider<Clock> pumpProvider;

  private final Provider<InternetConnectionChecker> alarmProvider;

  private final Provider<TypedRepository> repositoryProvider;

  private final Provider<ConsentsCheckWakeLock> storeProvider;

  private final Provider<ParametersForTesting> parametersProvider;

  /**
   * Only stores the providers; none of them is called until get runs.
   */
  public DataSessionFactory(Provider<AuthService> walletProvider,
      Provider<GdprFacade> cgmProvider,
      Provider<TimerManager> deviceProvider,
      Provider<Clock> pumpProvider,
      Provider<InternetConnectionChecker> alarmProvider,
      Provider<TypedRepository> repositoryProvider,
      Provider<ConsentsCheckWakeLock> storeProvider,
      Provider<ParametersForTesting> parametersProvider) {
    this.walletProvider = walletProvider;
    this.cgmProvider = cgmProvider;
    this.deviceProvider = deviceProvider;
    this.pumpProvider = pumpProvider;
    this.alarmProvider = alarmProvider;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.parametersProvider = parametersProvider;
  }

  public static DataSessionFactory create(Provider<AuthService> walletProvider,
      Provider<GdprFacade> cgmProvider,
      Provider<TimerManager> deviceProvider,
      Provider<Clock> pumpProvider,
      Provider<InternetConnectionChecker> alarmProvider,
      Provider<TypedRepository> repositoryProvider,
      Provider<ConsentsCheckWakeLock> storeProvider,
      Provider<ParametersForTesting> parametersProvider) {
    return new DataSessionFactory(walletProvider, cgmProvider, deviceProvider, pumpProvider, alarmProvider, repositoryProvider, storeProvider, parametersProvider);
  }

  /**
   * Arguments go straight through in this order; swapping two of the same type would compile but
   * wire the wrong dependency.
   */
  public static ConsentStatusMonitor newSession(AuthService wallet,
       GdprFacade cgm,
       TimerManager device,
       Clock pump,
       InternetConnectionChecker alarm,
       TypedRepository repository,
       ConsentsCheckWakeLock store,
       ParametersForTesting parameters) {
    return new ConsentStatusMonitor(wallet, cgm, device, pump, alarm, repository, store, parameters);
  }

  /**
   * Each call resolves all eight providers in declaration order and constructs a new
   * ConsentStatusMonitor; nothing is kept between calls.
   */
  @Override
  public ConsentStatusMonitor get() {
    return newSession(walletProvider.get(), cgmProvider.get(), deviceProvider.get(), pumpProvider.get(), alarmProvider.get(), repositoryProvider.get(), storeProvider.get(), parametersProvider.get());
  }
}
