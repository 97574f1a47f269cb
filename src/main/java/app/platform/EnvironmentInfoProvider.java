package app.platform;

/** What the app tells the cloud about the phone and itself. */
public interface EnvironmentInfoProvider {
    String getLanguage();

    String getOsVersion();

    String getOsReleaseVersion();

    String getDeviceModel();

    /** The id of this installation, kept across runs. */
    String getClientUid();

    String getClientVersion();

    String getAppVersion();

    /** Battery level in percent, or null when unknown. */
    Integer getBatteryLevel();
}
