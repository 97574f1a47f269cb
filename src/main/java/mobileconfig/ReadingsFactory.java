/*
 * Builds a MobileConfigManagerImpl from five dependencies: a TypedRepository, a BackendApi2, an
 * InternetConnectionChecker, a ValidAppVersionConfigurationsFilter and a SupportStatusEvaluator.
 * The constructor stores their providers, get() resolves each one in that order, and
 * createReadings passes the values straight to the MobileConfigManagerImpl constructor. Nothing is
 * cached here, so each get() makes a new manager.
 */
package mobileconfig;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.repository.TypedRepository;

import app.compat.SupportStatusEvaluator;
import app.syvador.periodic.InternetConnectionChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadingsFactory implements Factory<MobileConfigManagerImpl> {
  private final Provider<TypedRepository> repository;

  private final Provider<BackendApi2> bleService;

  private final Provider<InternetConnectionChecker> clock;

  private final Provider<ValidAppVersionConfigurationsFilter> historyProvider;

  private final Provider<SupportStatusEvaluator> settings;

  public ReadingsFactory(
      Provider<TypedRepository> repository,
      Provider<BackendApi2> bleService,
      Provider<InternetConnectionChecker> clock,
      Provider<ValidAppVersionConfigurationsFilter> historyProvider,
      Provider<SupportStatusEvaluator> settings) {
    this.repository = repository;
    this.bleService = bleService;
    this.clock = clock;
    this.historyProvider = historyProvider;
    this.settings = settings;
  }

  public static ReadingsFactory create(
      Provider<TypedRepository> repository,
      Provider<BackendApi2> bleService,
      Provider<InternetConnectionChecker> clock,
      Provider<ValidAppVersionConfigurationsFilter> historyProvider,
      Provider<SupportStatusEvaluator> settings) {
    return new ReadingsFactory(repository, bleService, clock, historyProvider, settings);
  }

  /**
   * Callers that already hold the five values can build a manager here without providers; the
   * positional order must match the MobileConfigManagerImpl constructor.
   */
  public static MobileConfigManagerImpl createReadings(TypedRepository repository,
      BackendApi2 bleService, InternetConnectionChecker clock,
      ValidAppVersionConfigurationsFilter historyProvider, SupportStatusEvaluator settings) {
    return new MobileConfigManagerImpl(repository, bleService, clock, historyProvider, settings);
  }

  /**
   * Each call resolves all five providers anew before constructing the manager.
   */
  @Override
  public MobileConfigManagerImpl get() {
    return createReadings(repository.get(), bleService.get(), clock.get(), historyProvider.get(), settings.get());
  }
}
