/*
 * Server active and enabled flags, the AdvertiserProxy callbacks, and lookup of a
 * ServiceDefinition by a service UUID string.
 */
package gatt;

import app.advertise.AdvertiserProxy;

public interface ServerSettings {

    boolean isActive();

    boolean isEnabled();

    AdvertiserProxy getCallbacks();

    ServiceDefinition findService(String uuidService);
}
