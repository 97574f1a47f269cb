package notification;

/**
 * Represents the target used to open the device's notification settings.
 */
public enum NotificationSettingsTarget {
    /**
     * Open the pump specific notification settings.
     */
    OPEN_PUMP_NOTIFICATION_SETTINGS,

    /**
     * Open the general application notification settings.
     */
    OPEN_APP_SYSTEM_NOTIFICATION_SETTINGS
}
