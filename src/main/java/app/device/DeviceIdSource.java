/*
 * Supplies the device identifier asynchronously, as a single string.
 */
package app.device;

import io.reactivex.Single;

public interface DeviceIdSource {
    Single<String> observeValue();
}
