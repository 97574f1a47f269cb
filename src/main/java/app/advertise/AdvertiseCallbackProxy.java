/*
 * Reports whether advertising started, with the settings in effect or an error code.
 */
package app.advertise;

public interface AdvertiseCallbackProxy {
    void onStartSuccess(AdvertiseSettingsProxy settingsInEffect);

    /**
     * Failure code.
     */
    void onStartFailure(int errorCode);
}
