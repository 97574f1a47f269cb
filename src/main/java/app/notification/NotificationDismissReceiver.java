/*
 * Turns notification swipe-away broadcasts into a stream of notification ids. One shared receiver
 * listens for the dismiss action, and each positive id found in an incoming intent goes to the
 * subscribers of dismissEvents.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public final class NotificationDismissReceiver extends BroadcastReceiver {
  static final String ID_KEY = "NotificationId";

  private static NotificationDismissReceiver instance;

  private final io.reactivex.subjects.Subject<Integer> dismissSubject = io.reactivex.subjects.PublishSubject.create();

  private boolean registered = false;

  private NotificationDismissReceiver() {
  }

  static NotificationDismissReceiver getInstance() {
    if (instance == null) {
      instance = new NotificationDismissReceiver();
    }
    return instance;
  }

  Flowable<Integer> dismissEvents() {
    // LATEST keeps only the newest id for a subscriber that falls behind, so ids queued in between
    // are dropped.
    return dismissSubject.toFlowable(BackpressureStrategy.LATEST);
  }

  void register(Context context) {
    // Repeated calls return here, so several managers can call register and the instance is
    // registered only once.
    if (registered) {
      return;
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction(PumpNotificationManager.dismissAction);
    context.registerReceiver(this,
            filter,
            "com.pririrex.minimed.permission.SECURE_LOCAL_BROADCAST",
            null, Context.RECEIVER_NOT_EXPORTED);
    registered = true;
  }

  @Override
  @SuppressLint("CheckResult")
  public void onReceive(Context context, Intent intent) {
    // An intent without the extra yields 0, so it is ignored, as is any negative id.
    int id = intent.getIntExtra(ID_KEY, 0);
    if (id > 0) {
      dismissSubject.onNext(id);
    }
  }
}
