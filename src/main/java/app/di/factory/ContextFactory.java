package app.di.factory;

import android.content.Context;

import ej.d_2;
import ik.a_2;

/**
 * Produces a TimeRemainingTitleProvider bound to the Context that contextProvider returns when
 * get() is called.
 */
public final class ContextFactory implements d_2<TimeRemainingTitleProvider> {
  private final a_2<Context> contextProvider;

  public ContextFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimeRemainingTitleProvider get() {
    // The Context is resolved per call, so each instance is built from the Context current at that
    // time.
    return provideHelper(contextProvider.get());
  }

  public static TimeRemainingTitleProvider provideHelper(Context contextProvider) {
    return new TimeRemainingTitleProvider(contextProvider);
  }

  public static ContextFactory create(a_2<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }
}
