/*
 * Dagger factory for AlwaysEnabledProvider. create hands out one shared factory, built lazily
 * through a holder class on first use, while get and newInstance build a new provider on every
 * call.
 */
package com.pririrex.minimed.bl.notification;

import dagger.internal.Factory;

public final class AlwaysEnabledProviderFactory implements Factory<AlwaysEnabledProvider> {
  @Override
  public AlwaysEnabledProvider get() {
    return newInstance();
  }

  public static AlwaysEnabledProviderFactory create() {
    return AlwaysEnabledProviderFactory.SingletonHolder.getInstance();
  }

  public static AlwaysEnabledProvider newInstance() {
    return new AlwaysEnabledProvider();
  }

  private static final class SingletonHolder {
    private static final AlwaysEnabledProviderFactory INSTANCE = new AlwaysEnabledProviderFactory();

    static AlwaysEnabledProviderFactory getInstance() {
      return INSTANCE;
    }
  }
}
