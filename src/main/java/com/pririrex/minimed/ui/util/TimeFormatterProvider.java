package com.pririrex.minimed.ui.util;

import app.format.DateFormatter;

/**
 * Builds a new DefaultTimeFormatter on every get(), fetching both dependencies from their
 * providers each time.
 */
public final class TimeFormatterProvider implements ej.d_2<DefaultTimeFormatter> {
  private final ik.a_2<DefaultUiUtils> wrapperProvider;

  private final ik.a_2<DateFormatter> localeResolverProvider;

  public TimeFormatterProvider(ik.a_2<DefaultUiUtils> wrapperProvider,
                              ik.a_2<DateFormatter> localeResolverProvider) {
    this.wrapperProvider = wrapperProvider;
    this.localeResolverProvider = localeResolverProvider;
  }

  public static TimeFormatterProvider create(ik.a_2<DefaultUiUtils> wrapperProvider,
                                          ik.a_2<DateFormatter> localeResolverProvider) {
    return new TimeFormatterProvider(wrapperProvider, localeResolverProvider);
  }

  /**
   * For callers that already hold both dependencies; no provider is involved.
   */
  public static DefaultTimeFormatter provide(DefaultUiUtils wrapperImpl, DateFormatter localeResolver) {
    return new DefaultTimeFormatter(wrapperImpl, localeResolver);
  }

  @Override
  public DefaultTimeFormatter get() {
    return provide(wrapperProvider.get(), localeResolverProvider.get());
  }
}
