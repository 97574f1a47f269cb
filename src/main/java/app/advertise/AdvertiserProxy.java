/*
 * Contract for starting BLE advertising from settings, advertise data and scan-response data, and
 * for stopping it given a callback.
 */
package app.advertise;

public interface AdvertiserProxy {
    /**
     * Start BLE advertising.
     */
    void startAdvertising(AdvertiseSettingsProxy advertisingSettings,
                          AdvertiseDataProxy advertisingData,
                          AdvertiseDataProxy scanResponseData,
                          AdvertiseCallbackProxy callback);

    void stopAdvertising(AdvertiseCallbackProxy callback);
}
