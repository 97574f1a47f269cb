/*
 * Creates objects that talk to one connection manager: each getSettings call returns a new
 * AdapterProxy, and each openServer call returns a new GattServerImpl bound to that manager and
 * the given listener.
 */
package bluetooth;

import android.content.Context;

import app.ble.gatt.GattServer;
import app.bluetooth.gatt.GattEventListener;
import gatt.GattServerOpener;
import gatt.ServerSettings;
import bratevex.GattServerImpl;
import network.ConnectionManager;

public class BluetoothServiceFactory implements GattServerOpener {

    private final ConnectionManager service;

    /**
     * Package-private, so only code in this package, such as BluetoothModule, can build one.
     */
    BluetoothServiceFactory(ConnectionManager service) {
        this.service = service;
    }

    @Override
    public ServerSettings getSettings() {
        return new AdapterProxy(service);
    }

    @Override
    public GattServer openServer(Context context, GattEventListener listener) {
        return new GattServerImpl(service, listener);
    }
}
