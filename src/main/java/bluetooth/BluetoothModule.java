/*
 * Connects the Bluetooth components to the shared network connection manager. Each module builds
 * its own opener, while the callback registry and the adapter state come from process-wide
 * singletons. AdapterController keeps the opener from its first creation, so getAdapterState on a
 * later module still uses the first module's opener.
 */
package bluetooth;

import gatt.AdapterState;
import gatt.BluetoothComponents;
import gatt.GattServerOpener;
import gatt.ServerCallbackRegistry;
import network.ConnectionManager;
import network.NetworkConnectionManager;

public class BluetoothModule implements BluetoothComponents {
    private final GattServerOpener opener;
    private final ConnectionManager service;

    public BluetoothModule() {
        this.service = NetworkConnectionManager.getInstance();
        this.opener = new BluetoothServiceFactory(service);
    }

    @Override
    public ServerCallbackRegistry getCallbackRegistry() {
        return BondStateDispatcher.getInstance(this.service);
    }

    @Override
    public AdapterState getAdapterState() {
        return AdapterController.getInstance(this.opener, this.service);
    }

    @Override
    public GattServerOpener getServerOpener() {
        return opener;
    }
}
