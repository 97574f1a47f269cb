package app.injection2;

import android.content.Context;

import ej.d_2;

import ik.a_2;

/**
 * Each get() asks contextProvider for a Context and builds a new SecurityProviderUpdater; nothing
 * is cached here.
 */
public final class ContextServiceFactory implements d_2<SecurityProviderUpdater> {
  private final a_2<Context> contextProvider;

  public ContextServiceFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(a_2<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context.
   */
  public static SecurityProviderUpdater provide(Context context) {
    return new SecurityProviderUpdater(context);
  }

  @Override
  public SecurityProviderUpdater get() {
    return provide(contextProvider.get());
  }
}
