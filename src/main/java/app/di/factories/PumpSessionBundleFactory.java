package app.di.factories;

import app.devices.ErrorTypeClassifier;

import ej.d_2;

import ik.a_2;

import app.session2.ClearUpdateStepsUseCase;

import app.di.repository.IsPostUpdateCompletedUseCase;

/**
 * Builds HandleCheckForUpdateUseCase, creating a new instance on every get(). The field names do
 * not describe what each field supplies; the types do.
 */
public final class PumpSessionBundleFactory implements d_2<HandleCheckForUpdateUseCase> {
  private final a_2<StoreCheckForUpdateSummaryUseCase> historyProvider;

  private final a_2<ClearUpdateStepsUseCase> metricsProvider;

  private final a_2<IsPostUpdateCompletedUseCase> statusProvider;

  private final a_2<ErrorTypeClassifier> settingsProvider;

  public PumpSessionBundleFactory(a_2<StoreCheckForUpdateSummaryUseCase> historyProvider,
      a_2<ClearUpdateStepsUseCase> metricsProvider,
      a_2<IsPostUpdateCompletedUseCase> statusProvider,
      a_2<ErrorTypeClassifier> settingsProvider) {
    this.historyProvider = historyProvider;
    this.metricsProvider = metricsProvider;
    this.statusProvider = statusProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public HandleCheckForUpdateUseCase get() {
    // Order is fixed by the constructor: summary store, update-step clearing, post-update check,
    // then error classifier.
    return newInstance(historyProvider.get(), metricsProvider.get(), statusProvider.get(), settingsProvider.get());
  }

  public static PumpSessionBundleFactory create(
      a_2<StoreCheckForUpdateSummaryUseCase> historyProvider,
      a_2<ClearUpdateStepsUseCase> metricsProvider,
      a_2<IsPostUpdateCompletedUseCase> statusProvider,
      a_2<ErrorTypeClassifier> settingsProvider) {
    return new PumpSessionBundleFactory(historyProvider, metricsProvider, statusProvider, settingsProvider);
  }

  /**
   * Builds the use case directly; the arguments must follow the same order as get().
   */
  public static HandleCheckForUpdateUseCase newInstance(
      StoreCheckForUpdateSummaryUseCase storeCheckForUpdateSummaryUseCase,
      ClearUpdateStepsUseCase clearUpdateStepsUseCase,
      IsPostUpdateCompletedUseCase isPostUpdateCompletedUseCase,
      ErrorTypeClassifier errorTypeClassifier) {
    return new HandleCheckForUpdateUseCase(storeCheckForUpdateSummaryUseCase, clearUpdateStepsUseCase, isPostUpdateCompletedUseCase, errorTypeClassifier);
  }
}
