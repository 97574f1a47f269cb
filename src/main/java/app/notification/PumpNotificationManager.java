/*
 * Posts and cancels pump notifications through the platform NotificationManager, and keeps a
 * service in the foreground under a fixed notification id. The constructor creates a channel for
 * every channel type and registers the shared dismiss receiver, whose stream of dismissed ids
 * listen returns. show routes on the channel type. Firmware-update categories use the injected
 * builder, and every other category is built here, with a delete intent for non-status ones that
 * feeds the dismiss receiver. The builder last posted under the foreground id is held in a static
 * field so that attachToService can reuse it, and cancelling that id clears it.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.bl.notification.AnnunciationType;
import com.pririrex.minimed.bl.notification.NotificationChannelType;
import com.pririrex.minimed.bl.notification.NotificationSpec;
import com.pririrex.minimed.bl.notification.Notifier;
import com.pririrex.minimed.service.WorkerService;
import com.pririrex.minimed.ui.lansalia.SplashScreenActivity;

import app.devicestatus.ConfigurationStatusHandler;
import app.di.provider.ComponentProvider;
import app.notification.ui.AlarmNotificationRenderer;
import app.platform2.PendingIntentFlags;

import io.reactivex.Flowable;

public class PumpNotificationManager implements Notifier {
  /**
   * Shared by startForeground and by any notification posted under this id; buildAndNotify and
   * cancel compare ids against it to keep foregroundBuilder in step.
   */
  private static final int FOREGROUND_ID = 7777;
  /**
   * Static, so it is shared by every instance. It is null until a notification is posted with
   * FOREGROUND_ID, and again after that id is cancelled.
   */
  private static Notification.Builder foregroundBuilder;
  /**
   * Notifier's package name plus a suffix. The receiver's filter and every delete intent built
   * here use this same string.
   */
  static final String dismissAction =
          Notifier.class.getPackage().getName() + ".ACTION_DISMISS";

  private final Context context;
  private final AlarmNotificationRenderer alarmNotificationRenderer;
  private final NotificationManager notificationManager;
  private final PumpNotificationBuilder notificationBuilder;
  private final NotificationDismissReceiver receiver;

  public PumpNotificationManager(
          Context context,
          AlarmNotificationRenderer alarmNotificationRenderer,
          NotificationManager notificationManager,
          PumpNotificationBuilder notificationBuilder) {
    this.context = context;
    this.alarmNotificationRenderer = alarmNotificationRenderer;
    this.notificationManager = notificationManager;
    this.notificationBuilder = notificationBuilder;
    // Creates every channel up front. buildAndNotify calls provideChannel again only to read the
    // channel id.
    for (NotificationChannelType category : NotificationChannelType.values()) {
      category.provideChannel(context, notificationManager);
    }
    receiver = NotificationDismissReceiver.getInstance();
    receiver.register(context);
  }

  @Override
  public void show(NotificationSpec spec, int id) {
    buildAndNotify(spec, id);
  }

  @Override
  public void cancel(int id) {
    notificationManager.cancel(id);
    // Dropping the held builder makes the next attachToService build a fresh placeholder instead
    // of reusing stale content.
    if (id == FOREGROUND_ID) {
      foregroundBuilder = null;
    }
  }

  @Override
  public void attachToService(Service service, String channelId) {
    // setChannelId changes the shared held builder itself before it builds, so later reuse keeps
    // that channel id.
    Notification notification = foregroundBuilder != null
            ? foregroundBuilder.setChannelId(channelId).build()
            : createForegroundNotification(service, channelId);
    service.startForeground(FOREGROUND_ID, notification);
  }

  @Override
  public Flowable<Integer> listen() {
    return receiver.dismissEvents();
  }

  private void buildAndNotify(NotificationSpec spec, int id) {
    NotificationChannelType category = spec.priority.getNotificationChannelCategory();
    final ConfigurationStatusHandler configurationStatusHandler =
            ComponentProvider.getComponent().getDataComponent();
    // An error-action layout on the STATUS channel does not count as status priority, so it skips
    // the two status checks below and is posted normally.
    final boolean hasStatusPriority =
            (category == NotificationChannelType.STATUS && spec.layoutType != NotificationSpec.LayoutType.DEFAULT_ERROR_ACTION);

    final DeviceConfigurationMonitor.ConfigurationStatus cgmStatus =
            configurationStatusHandler.getConfigurationStatus();
    // A null configuration status counts as disabled, the same as communication not being allowed.
    final boolean isDisabledOnPump = (cgmStatus == null) || !cgmStatus.isCommunicationAllowed();

    // Firmware-update categories skip the worker-service and configuration checks and are posted
    // whatever those report.
    if (category == NotificationChannelType.FOTA_ACTION_NEEDED
            || category == NotificationChannelType.FOTA_PROCESS) {
      final Notification notification =
              notificationBuilder.buildNotification(spec, notificationManager);
      if (category == NotificationChannelType.FOTA_PROCESS) {
        // Assigning the field replaces any flags the builder set, leaving only the ongoing flag.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
      }
      notificationManager.notify(id, notification);
    }
    else {
      // Status notifications are cancelled or skipped depending on the worker service
      // and the pump configuration status.
      if (hasStatusPriority && !WorkerService.isRunning(context)) {
        // The requested id is not posted here. The foreground notification is cancelled and its
        // builder cleared, whatever id was passed in.
        cancel(FOREGROUND_ID);
      } else if (hasStatusPriority && isDisabledOnPump) {
        // communication with the pump is not allowed: the status notification is left unchanged
      } else {
        // The request code is spec.id, so the tap target follows the spec and not the id passed to
        // notify.
        final PendingIntent contentIntent = createPendingIntent(spec, createLaunchIntent(category));
        String channelId = category.provideChannel(context, notificationManager).getId();
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setAutoCancel(spec.priority.isAutoCancel())
                .setSmallIcon(getSmallIcon(spec.priority))
                .setContentText(appendCheckPumpMessage(spec.message, spec.priority))
                .setContentTitle(spec.title)
                .setOngoing(spec.priority.isOngoing())
                .setOnlyAlertOnce(spec.priority.isAlertOnlyOnce())
                .setContentIntent(contentIntent);
        // Status notifications get no delete intent, so swiping them away emits nothing on listen.
        if (category != NotificationChannelType.STATUS) {
          // The extra carries spec.id, so listen reports spec.id, which is a separate value from
          // the id passed to notify.
          builder.setDeleteIntent(createDismissIntent(spec, new Intent(dismissAction)
                  .putExtra(NotificationDismissReceiver.ID_KEY, spec.id)));
        }
        // The DEFAULT layout uses the renderer's views and channel defaults. Other layouts supply
        // one RemoteViews for both sizes and set no defaults or category.
        if (spec.layoutType == NotificationSpec.LayoutType.DEFAULT) {
          builder.setCustomContentView(alarmNotificationRenderer.buildDefaultView(spec))
                  .setCustomBigContentView(alarmNotificationRenderer.buildBigView(spec))
                  .setDefaults(getDefaults(spec.priority));
          if (spec.category != null) {
            builder.setCategory(spec.category);
          }
        } else {
          builder.setCustomContentView(spec.layoutType.getRemoteViews())
                  .setCustomBigContentView(spec.layoutType.getRemoteViews());
        }
        notificationManager.notify(id, builder.build());
        if (id == FOREGROUND_ID) {
          // Kept so that attachToService can show the same content when the service moves to the
          // foreground.
          foregroundBuilder = builder;
        }
      }
    }
  }

  /**
   * Placeholder used only when no builder has been posted under FOREGROUND_ID. Its text is "..."
   * and tapping it opens the splash screen.
   */
  private Notification createForegroundNotification(Context context, String channelId) {
    Intent intent = new Intent(context, SplashScreenActivity.class);
    PendingIntent contentIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntentFlags.mutableFlag());
    return new Notification.Builder(context, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(context.getResources().getString(R.string.BC_APP_NAME))
            .setColor(ContextCompat.getColor(context, R.color.notification_app_name_color))
            .setContentText("...")
            .setContentIntent(contentIntent)
            .build();
  }

  /**
   * Starts the splash screen as a launcher entry and passes the channel category as an extra named
   * NOTIFICATION_CHANNEL_CATEGORY.
   */
  private Intent createLaunchIntent(NotificationChannelType category) {
    return new Intent(context, SplashScreenActivity.class)
            .setAction(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .putExtra("NOTIFICATION_CHANNEL_CATEGORY", category);
  }

  /**
   * For ALARM, ALERT, REMINDER, MESSAGE and INFO it appends a blank line and the check-pump
   * string, so "Low" becomes "Low", two newlines, then that text. Any other type, STATUS included,
   * returns the message unchanged.
   */
  private String appendCheckPumpMessage(String message, AnnunciationType annunciationType) {
    String format = message;
    switch (annunciationType) {
      case ALARM:
      case ALERT:
      case REMINDER:
      case MESSAGE:
      case INFO: {
        format = message.concat("\n\n" + context.getString(
                R.string.BC_MESSAGE_CHECK_YOUR_PUMP));
        break;
      }
    }

    return format;
  }

  /**
   * A type missing from the cases throws IllegalArgumentException naming the type and this class.
   */
  private int getSmallIcon(AnnunciationType type) {
    switch (type) {
      case ALARM: {
        return R.drawable.alarm_small;
      }
      case ALERT: {
        return R.drawable.alert_small;
      }
      case REMINDER: {
        return R.drawable.reminder_small;
      }
      case MESSAGE:
      case INFO: {
        return R.drawable.info;
      }
      case STATUS: {
        return R.drawable.notification_icon;
      }
    }
    String type2string = String.format(
            "Unsupported notification type is found %s requesting notification in %s", type,
            this.getClass().getSimpleName());
    throw new IllegalArgumentException(type2string);
  }

  private PendingIntent createPendingIntent(NotificationSpec spec, Intent intent) {
    // With FLAG_UPDATE_CURRENT and request code spec.id, specs that share an id share one
    // PendingIntent, and its extras are replaced by the latest ones.
    intent.setPackage(context.getPackageName());
    return PendingIntent.getActivity(context, spec.id, intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * The swipe-away is a broadcast to NotificationDismissReceiver, which filters on dismissAction.
   */
  private PendingIntent createDismissIntent(NotificationSpec spec, Intent intent) {
    // Pinning the package limits the broadcast to this app. As with the content intent, a repeated
    // spec.id updates the same PendingIntent.
    intent.setPackage(context.getPackageName());
    return PendingIntent.getBroadcast(context, spec.id, intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * Lights for every listed type except STATUS, which gets 0 and so no defaults. An unlisted type
   * throws IllegalArgumentException.
   */
  private int getDefaults(AnnunciationType priority) {
    switch (priority) {
      case ALARM:
      case ALERT:
      case REMINDER:
      case MESSAGE:
      case INFO:
        return Notification.DEFAULT_LIGHTS;
      case STATUS:
        return 0;
    }
    String type2string = String.format(
            "Unsupported notification type is found %s requesting notification in %s", priority,
            this.getClass().getSimpleName());
    throw new IllegalArgumentException(type2string);
  }
}
