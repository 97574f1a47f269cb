package com.pririrex.minimed.notification;

import android.annotation.SuppressLint;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import asset.stream.Loader;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public final class PushFirebaseMessagingService extends FirebaseMessagingService {

  private int pendingCount;

  private String pendingToken;

  private Logger messageHandler;

  static {
    // The library must be loaded in the static initializer, before any native method of this class
    // is called.
    System.loadLibrary("wddoajjtaq");
    Loader.l(-692903259);
  }

  private static Object[] $wddoajjtaq$B5b26ba18() {
    return new Object[] {0, null, LoggerFactory.getLogger(PushFirebaseMessagingService.class)};
  }

  private static void $wddoajjtaq$E5b26ba18(Object instance, Object states) {
    PushFirebaseMessagingService service = (PushFirebaseMessagingService) instance;
    Object[] values = (Object[]) states;
    service.pendingCount = (Integer) values[0];
    service.pendingToken = (String) values[1];
    service.messageHandler = (Logger) values[2];
  }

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

  /**
   * Firebase calls this for each push sent to the token the app registered. Nothing in the app acts
   * on a push: it is logged and counted.
   */
  @Override
  public void onMessageReceived(RemoteMessage remote) {
    pendingCount++;
    messageHandler.info("Push message {} from {} received: {}", pendingCount, remote.getFrom(), remote.getData());
  }

  public final native String w(String value);

  public final native boolean x(String first, String second);
}
