/*
 * Supplies a TimeRemainingTitleProvider built from a Context. create() wraps a Context provider,
 * and each get() builds a new instance through provideHelper.
 */
package app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<TimeRemainingTitleProvider> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimeRemainingTitleProvider get() {
    // The Context is read from its provider on every call and is never cached in the factory.
    return provideHelper(contextProvider.get());
  }

  public static TimeRemainingTitleProvider provideHelper(Context contextProvider) {
    return new TimeRemainingTitleProvider(contextProvider);
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }
}
