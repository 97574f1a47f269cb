/*
 * Dagger factory for TrackEventGUseCase that keeps an AnalyticsEventFactory provider and an
 * AnalyticsManager provider. create wraps the providers without calling them. get resolves both
 * providers and hands the results to newInstance, which invokes the constructor; code that already
 * holds both values can call newInstance on its own.
 */
package app.analytics.usecase;

import app.analytics.AnalyticsEventFactory;
import app.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackEventGUseCaseFactory implements Factory<TrackEventGUseCase> {
  private final Provider<AnalyticsEventFactory> firstProvider;

  private final Provider<AnalyticsManager> secondProvider;

  public TrackEventGUseCaseFactory(Provider<AnalyticsEventFactory> firstProvider,
      Provider<AnalyticsManager> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static TrackEventGUseCaseFactory create(Provider<AnalyticsEventFactory> firstProvider,
      Provider<AnalyticsManager> secondProvider) {
    return new TrackEventGUseCaseFactory(firstProvider, secondProvider);
  }

  public static TrackEventGUseCase newInstance(AnalyticsEventFactory eventFactory,
      AnalyticsManager analyticsManager) {
    return new TrackEventGUseCase(eventFactory, analyticsManager);
  }

  @Override
  public TrackEventGUseCase get() {
    // The providers are resolved afresh on each call, event factory before analytics manager, and
    // a new use case is built every time.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
