/*
 * Supplies AndroidNotificationCheckerImpl instances to a Dagger graph, taking the Context from the
 * injected provider.
 */
package com.pririrex.minimed.bl.notification;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidNotificationCheckerImplFactory implements Factory<AndroidNotificationCheckerImpl> {
  private final Provider<Context> contextProvider;

  public AndroidNotificationCheckerImplFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AndroidNotificationCheckerImplFactory create(Provider<Context> contextProvider) {
    return new AndroidNotificationCheckerImplFactory(contextProvider);
  }

  /**
   * Each call asks the provider for a Context and builds a new checker, so nothing is cached here.
   */
  @Override
  public AndroidNotificationCheckerImpl get() {
    return newInstance(contextProvider.get());
  }

  /** Proxies {@link AndroidNotificationCheckerImpl#AndroidNotificationCheckerImpl}. */
  public static AndroidNotificationCheckerImpl newInstance(Context context) {
    return new AndroidNotificationCheckerImpl(context);
  }
}
