/*
 * Describes a service by UUID, type and name, and creates a BleSession from a context, a boolean
 * flag and an event listener.
 */
package gatt;

import android.content.Context;

import ble.transport.BleEventListener;
import ble.transport.BleSession;

public interface ServiceDefinition {

    String getUuid();

    int getServiceType();

    BleSession createClient(Context context, boolean b, BleEventListener bleEventListener);

    String getName();
}
