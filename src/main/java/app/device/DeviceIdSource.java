package app.device;

import io.reactivex.c0_2;

/**
 * Emits the device identifier as its plain string value.
 */
public interface DeviceIdSource {
    c0_2<String> observeValue();
}
