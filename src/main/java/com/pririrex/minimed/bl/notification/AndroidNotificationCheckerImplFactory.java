package com.pririrex.minimed.bl.notification;

import android.content.Context;

import ej.d_2;
import ik.a_2;

/**
 * Creates a new checker on every get() and caches nothing. Each instance registers its own
 * receiver once observed.
 */
public final class AndroidNotificationCheckerImplFactory implements d_2<AndroidNotificationCheckerImpl> {
  private final a_2<Context> contextProvider;

  public AndroidNotificationCheckerImplFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AndroidNotificationCheckerImplFactory create(a_2<Context> contextProvider) {
    return new AndroidNotificationCheckerImplFactory(contextProvider);
  }

  @Override
  public AndroidNotificationCheckerImpl get() {
    // The Context is read from the provider on each call.
    return newInstance(contextProvider.get());
  }

  /** Proxies {@link AndroidNotificationCheckerImpl#AndroidNotificationCheckerImpl}. */
  public static AndroidNotificationCheckerImpl newInstance(Context context) {
    return new AndroidNotificationCheckerImpl(context);
  }
}
