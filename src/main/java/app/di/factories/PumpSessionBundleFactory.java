/*
 * Dagger factory for HandleCheckForUpdateUseCase, which combines storing the check summary,
 * clearing update steps, checking post-update completion and classifying error types. get reads
 * all four providers and passes them in constructor order to newInstance, which builds a new use
 * case each time.
 */
package app.di.factories;

import app.devices.ErrorTypeClassifier;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.session2.ClearUpdateStepsUseCase;

import app.di.repository.IsPostUpdateCompletedUseCase;

public final class PumpSessionBundleFactory implements Factory<HandleCheckForUpdateUseCase> {
  /**
   * Supplies the summary-storing use case, the first constructor argument.
   */
  private final Provider<StoreCheckForUpdateSummaryUseCase> historyProvider;

  /**
   * Supplies ClearUpdateStepsUseCase, the second argument.
   */
  private final Provider<ClearUpdateStepsUseCase> metricsProvider;

  /**
   * Supplies IsPostUpdateCompletedUseCase, the third argument.
   */
  private final Provider<IsPostUpdateCompletedUseCase> statusProvider;

  /**
   * Supplies the ErrorTypeClassifier, the fourth argument.
   */
  private final Provider<ErrorTypeClassifier> settingsProvider;

  public PumpSessionBundleFactory(Provider<StoreCheckForUpdateSummaryUseCase> historyProvider,
      Provider<ClearUpdateStepsUseCase> metricsProvider,
      Provider<IsPostUpdateCompletedUseCase> statusProvider,
      Provider<ErrorTypeClassifier> settingsProvider) {
    this.historyProvider = historyProvider;
    this.metricsProvider = metricsProvider;
    this.statusProvider = statusProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public HandleCheckForUpdateUseCase get() {
    // Providers are read left to right in the order history, metrics, status, settings. That order
    // must match newInstance's parameters, which are all of different types.
    return newInstance(historyProvider.get(), metricsProvider.get(), statusProvider.get(), settingsProvider.get());
  }

  public static PumpSessionBundleFactory create(
      Provider<StoreCheckForUpdateSummaryUseCase> historyProvider,
      Provider<ClearUpdateStepsUseCase> metricsProvider,
      Provider<IsPostUpdateCompletedUseCase> statusProvider,
      Provider<ErrorTypeClassifier> settingsProvider) {
    return new PumpSessionBundleFactory(historyProvider, metricsProvider, statusProvider, settingsProvider);
  }

  public static HandleCheckForUpdateUseCase newInstance(
      StoreCheckForUpdateSummaryUseCase storeCheckForUpdateSummaryUseCase,
      ClearUpdateStepsUseCase clearUpdateStepsUseCase,
      IsPostUpdateCompletedUseCase isPostUpdateCompletedUseCase,
      ErrorTypeClassifier errorTypeClassifier) {
    return new HandleCheckForUpdateUseCase(storeCheckForUpdateSummaryUseCase, clearUpdateStepsUseCase, isPostUpdateCompletedUseCase, errorTypeClassifier);
  }
}
