/*
 * Groups the server callback registry, adapter state and GATT server opener behind one accessor.
 */
package gatt;

public interface BluetoothComponents {

    ServerCallbackRegistry getCallbackRegistry();

    AdapterState getAdapterState();

    GattServerOpener getServerOpener();
}
