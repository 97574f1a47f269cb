/*
 * Dagger factory that builds a new ConsentsCheckWakeLock from the Context provider on each get
 * call; the static newInstance builds one from a Context supplied directly.
 */
package app.di.session;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Used factory to create new instances of {@link ConsentsCheckWakeLock}.
 */

public final class ContextBoundFactory implements Factory<ConsentsCheckWakeLock> {

  private final Provider<Context> contextProvider;

  public ContextBoundFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory create(Provider<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  public static ConsentsCheckWakeLock newInstance(Context layout) {
    return new ConsentsCheckWakeLock(layout);
  }

  @Override
  public ConsentsCheckWakeLock get() {
    // A Context is fetched from the provider on every call and no instance is kept.
    return newInstance(contextProvider.get());
  }
}
