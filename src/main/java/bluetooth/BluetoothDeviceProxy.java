/*
 * Represents one remote device by its address and name and forwards its queries over the
 * connection manager. getUuid and getName only return what the constructor received.
 * getServiceType sends a request tagged BOND_STATE and reads an int from a successful reply.
 * createClient sends a request tagged GATT_CLIENT_CONNECTION_STATE and returns an event handler.
 */
package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.core.util.Pair;

import ble.GattEventHandler;
import ble.transport.BleEventListener;
import ble.transport.BleSession;
import gatt.ServiceDefinition;
import gatt.request.GsonMessageDeserializer;
import gatt.request.GsonMessageSerializer;
import gatt.request.MessageDeserializer;
import gatt.request.MessageSerializer;
import gatt.request.TcpAction;
import network.ConnectionManager;

/**
 * Remote device whose bond state and GATT client connection are requested over the
 * {@link ConnectionManager}.
 */
public class BluetoothDeviceProxy implements ServiceDefinition {

    private final ConnectionManager service;
    private final String address;
    private final String name;
    private final MessageSerializer serializer;
    private final MessageDeserializer deserializer;

    public BluetoothDeviceProxy(String address, String name, ConnectionManager service) {
        this.address = address;
        this.name = name;
        this.service = service;
        this.serializer = new GsonMessageSerializer();
        this.deserializer = GsonMessageDeserializer.getInstance();
    }

    /**
     * Blocks until the manager answers. On interruption it sets the flag again and returns null,
     * which callers treat like a failed reply.
     */
    private Pair<String, Boolean> requestState(String message, TcpAction action) {
        Pair<String, Boolean> response = null;
        try {
            response = service.sendMessage(message, action);
        } catch (InterruptedException ignore) {
            Thread.currentThread().interrupt();
        }
        return response;
    }

    @Override
    public String getUuid() {
        // The address stands in as the uuid, with no query sent.
        return this.address;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getServiceType() {
        Pair<String, Boolean> response = requestState(serializer.serializeConnectionClosed(), TcpAction.BOND_STATE);
        if (response != null && response.first != null && response.second != null && response.second) {
            return deserializer.parseDeviceInfo(response.first).getValue();
        }
        // Returned when the reply is missing, flagged false, or the thread was interrupted.
        return BluetoothDevice.BOND_NONE;
    }

    @Override
    public BleSession createClient(Context context, boolean autoConnect, BleEventListener listener) {
        // The handler is built before the request goes out. The request's reply is discarded, so
        // the handler is returned whether the send succeeded or was interrupted.
        GattEventHandler events = new GattEventHandler(this, listener, service);
        requestState(serializer.serializeAdapterEnabled(autoConnect), TcpAction.GATT_CLIENT_CONNECTION_STATE);
        return events;
    }
}
