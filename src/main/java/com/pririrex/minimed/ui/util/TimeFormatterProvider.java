/*
 * Supplies DefaultTimeFormatter instances through Dagger's Factory interface. It holds providers
 * for DefaultUiUtils and DateFormatter, and get asks each one for a value and passes both to the
 * static provide method, which calls the constructor.
 */
package com.pririrex.minimed.ui.util;

import app.format.DateFormatter;

public final class TimeFormatterProvider implements dagger.internal.Factory<DefaultTimeFormatter> {
  private final javax.inject.Provider<DefaultUiUtils> wrapperProvider;

  private final javax.inject.Provider<DateFormatter> localeResolverProvider;

  public TimeFormatterProvider(javax.inject.Provider<DefaultUiUtils> wrapperProvider,
                              javax.inject.Provider<DateFormatter> localeResolverProvider) {
    this.wrapperProvider = wrapperProvider;
    this.localeResolverProvider = localeResolverProvider;
  }

  public static TimeFormatterProvider create(javax.inject.Provider<DefaultUiUtils> wrapperProvider,
                                          javax.inject.Provider<DateFormatter> localeResolverProvider) {
    return new TimeFormatterProvider(wrapperProvider, localeResolverProvider);
  }

  /**
   * Shared construction path; it can also be called directly with ready-made dependencies.
   */
  public static DefaultTimeFormatter provide(DefaultUiUtils wrapperImpl, DateFormatter localeResolver) {
    return new DefaultTimeFormatter(wrapperImpl, localeResolver);
  }

  @Override
  public DefaultTimeFormatter get() {
    // Both providers are queried on every call, so each get returns a new formatter.
    return provide(wrapperProvider.get(), localeResolverProvider.get());
  }
}
