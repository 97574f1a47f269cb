/*
 * Dagger factory for AppAnalytics. get() fetches the Context, then calls
 * AppModule.createInitializer, which runs AppAnalytics.initialize with it, and rejects a null
 * result.
 */
package app.di3;

import android.content.Context;

import app.analytics5.AppAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InitializerFactory implements Factory<AppAnalytics> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public InitializerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static InitializerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new InitializerFactory(module, contextProvider);
  }

  public static AppAnalytics provideInitializer(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createInitializer(context));
  }

  @Override
  public AppAnalytics get() {
    // Nothing is cached here, so each get() on this factory calls AppAnalytics.initialize again.
    return provideInitializer(module, contextProvider.get());
  }
}
