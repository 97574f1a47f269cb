package com.pririrex.minimed.notification;

import android.annotation.SuppressLint;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import logging.Logger2;

import asset.stream.Loader;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public final class PushFirebaseMessagingService extends FirebaseMessagingService {

  private int pendingCount;

  private String pendingToken;

  private Logger2 messageHandler;

  static {
    // The library must be loaded in the static initializer, before any native method of this class
    // is called.
    System.loadLibrary("wddoajjtaq");
    Loader.l(-692903259);
  }

  private static native Object[] $wddoajjtaq$B5b26ba18();

  private static native void $wddoajjtaq$E5b26ba18(Object instance, Object states);

  /**
   * Java allows no statement before super(), so the native state is fetched inside the this(...)
   * argument.
   */
  public PushFirebaseMessagingService() {
    this($wddoajjtaq$B5b26ba18());
  }

  // The native state is fetched before the superclass constructor runs and applied afterwards.
  private PushFirebaseMessagingService(Object[] states) {
    super();
    $wddoajjtaq$E5b26ba18(this, states);
  }

  @Override
  public native void q(RemoteMessage remote);

  public final native String w(String value);

  public final native boolean x(String first, String second);
}
