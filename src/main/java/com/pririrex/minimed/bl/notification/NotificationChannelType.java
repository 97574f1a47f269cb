package com.pririrex.minimed.bl.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.pririrex.diabetes.minimedmobile.us.R;

/**
 * The notification channels of the app. Pump alarms and alerts sound on their own channel; the
 * status and firmware update channels stay quiet.
 */
public enum NotificationChannelType {
    STATUS("status", R.string.notification_channel_status, NotificationManager.IMPORTANCE_LOW, false),
    PUMP_NOTIFICATION("pump_notification", R.string.notification_channel_pump, NotificationManager.IMPORTANCE_HIGH, true),
    FOTA_PROCESS("fota_process", R.string.notification_channel_fota_process, NotificationManager.IMPORTANCE_LOW, false),
    FOTA_ACTION_NEEDED("fota_action_needed", R.string.notification_channel_fota_action_needed, NotificationManager.IMPORTANCE_DEFAULT, false);

    private final String channelId;
    private final int nameId;
    private final int importance;
    private final boolean withSound;
    private final io.reactivex.subjects.PublishSubject<NotificationChannel> channelReplacedEvent = io.reactivex.subjects.PublishSubject.create();

    NotificationChannelType(String channelId, int nameId, int importance, boolean withSound) {
        this.channelId = channelId;
        this.nameId = nameId;
        this.importance = importance;
        this.withSound = withSound;
    }

    /** Emits the channel that replaced this type's channel (under a new id). */
    public io.reactivex.Observable<NotificationChannel> getChannelReplacedEvent() {
        return channelReplacedEvent;
    }

    /**
     * Returns the channel, creating it first when the system does not have it yet. A channel the
     * user has changed is returned as the user left it.
     */
    public NotificationChannel provideChannel(Context context, NotificationManager notificationManager) {
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (channel == null) {
            channel = new NotificationChannel(channelId, context.getString(nameId), importance);
            if (withSound) {
                channel.setSound(NotificationSoundHelper.INSTANCE.buildResourceUri(context, R.raw.alarm_sound),
                        NotificationSoundHelper.INSTANCE.createAudioAttributes());
                channel.enableVibration(true);
            } else {
                channel.setSound(null, null);
            }
            notificationManager.createNotificationChannel(channel);
        }
        return channel;
    }
}
