package com.pririrex.minimed.bl.notification;

import android.app.Notification;

/**
 * The priority of a notification: which channel it goes to and how it behaves once shown. Pump
 * annunciations (ALARM to INFO) are named so in the annunciation metadata resource.
 */
public enum AnnunciationType {
    ALARM(NotificationChannelType.PUMP_NOTIFICATION, Notification.CATEGORY_ALARM, false, false, false),
    ALERT(NotificationChannelType.PUMP_NOTIFICATION, Notification.CATEGORY_ALARM, false, false, false),
    REMINDER(NotificationChannelType.PUMP_NOTIFICATION, Notification.CATEGORY_REMINDER, true, false, false),
    MESSAGE(NotificationChannelType.PUMP_NOTIFICATION, Notification.CATEGORY_MESSAGE, true, false, false),
    INFO(NotificationChannelType.PUMP_NOTIFICATION, Notification.CATEGORY_STATUS, true, false, false),
    STATUS(NotificationChannelType.STATUS, Notification.CATEGORY_STATUS, false, true, true),
    UPDATE_AVAILABLE(NotificationChannelType.FOTA_ACTION_NEEDED, Notification.CATEGORY_RECOMMENDATION, true, false, true),
    DOWNLOAD_COMPLETE(NotificationChannelType.FOTA_ACTION_NEEDED, Notification.CATEGORY_RECOMMENDATION, true, false, true),
    FINISH_INSTALL(NotificationChannelType.FOTA_ACTION_NEEDED, Notification.CATEGORY_RECOMMENDATION, true, false, true),
    ACTION_NEEDED(NotificationChannelType.FOTA_ACTION_NEEDED, Notification.CATEGORY_RECOMMENDATION, true, false, true),
    UNSUCCESSFUL_BACKGROUND_PROCESS(NotificationChannelType.FOTA_ACTION_NEEDED, Notification.CATEGORY_ERROR, true, false, true),
    CHECKING_FOR_UPDATE(NotificationChannelType.FOTA_PROCESS, Notification.CATEGORY_PROGRESS, false, true, true),
    CHECKING_TRANSFERRED_PACKAGE(NotificationChannelType.FOTA_PROCESS, Notification.CATEGORY_PROGRESS, false, true, true),
    CHECKING_PUMP(NotificationChannelType.FOTA_PROCESS, Notification.CATEGORY_PROGRESS, false, true, true),
    CHECKING_INSTALLED_PACKAGE(NotificationChannelType.FOTA_PROCESS, Notification.CATEGORY_PROGRESS, false, true, true),
    TRANSFERRING_PACKAGE(NotificationChannelType.FOTA_PROCESS, Notification.CATEGORY_PROGRESS, false, true, true);

    private final NotificationChannelType notificationChannelCategory;
    private final String category;
    private final boolean autoCancel;
    private final boolean ongoing;
    private final boolean alertOnlyOnce;

    AnnunciationType(NotificationChannelType notificationChannelCategory, String category, boolean autoCancel,
                     boolean ongoing, boolean alertOnlyOnce) {
        this.notificationChannelCategory = notificationChannelCategory;
        this.category = category;
        this.autoCancel = autoCancel;
        this.ongoing = ongoing;
        this.alertOnlyOnce = alertOnlyOnce;
    }

    public NotificationChannelType getNotificationChannelCategory() {
        return notificationChannelCategory;
    }

    public String getCategory() {
        return category;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public boolean isAlertOnlyOnce() {
        return alertOnlyOnce;
    }
}
