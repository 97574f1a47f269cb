/*
 * Dagger factory whose get() builds a new SecurityProviderUpdater on every call from the Context
 * supplied by contextProvider, while provide() does the same from a Context passed in directly.
 */
package app.injection2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<SecurityProviderUpdater> {
  private final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static SecurityProviderUpdater provide(Context context) {
    return new SecurityProviderUpdater(context);
  }

  @Override
  public SecurityProviderUpdater get() {
    return provide(contextProvider.get());
  }
}
