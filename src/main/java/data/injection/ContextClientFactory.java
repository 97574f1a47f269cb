/*
 * Provides the AppAnalytics object that CommonModule.provideCoreComponent creates from a Context;
 * each get resolves the Context and calls the module again.
 */
package data.injection;

import android.content.Context;

import app.analytics5.AppAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextClientFactory implements Factory<AppAnalytics> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  public ContextClientFactory(CommonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextClientFactory create(CommonModule module, Provider<Context> contextProvider) {
    return new ContextClientFactory(module, contextProvider);
  }

  public static AppAnalytics provide(CommonModule module, Context context) {
    // The module's result is null-checked, so provideCoreComponent must not return null or
    // injection fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideCoreComponent(context));
  }

  @Override
  public AppAnalytics get() {
    return provide(module, contextProvider.get());
  }
}
