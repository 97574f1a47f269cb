/*
 * Answers adapter and remote-device queries by sending a serialized request over the connection
 * manager and parsing the reply. Every query goes through queryState, which blocks in sendMessage
 * and returns null if the thread is interrupted. A reply counts only when its body is non-null and
 * its flag is true. Any other outcome falls back to a default: false, or a device proxy that
 * carries only the requested address.
 */
package bluetooth;

import androidx.core.util.Pair;

import app.advertise.AdvertiserProxy;
import app.advertising.AdvertisingListener;
import ble.model.BluetoothDeviceModel;
import gatt.ServerSettings;
import gatt.ServiceDefinition;
import gatt.request.GsonMessageDeserializer;
import gatt.request.GsonMessageSerializer;
import gatt.request.MessageDeserializer;
import gatt.request.MessageSerializer;
import gatt.request.TcpAction;
import network.ConnectionManager;

/**
 * Queries the local adapter state and remote devices over the connection manager.
 */
public class AdapterProxy implements ServerSettings {

    private final ConnectionManager service;
    private final MessageSerializer serializer;
    private final MessageDeserializer deserializer;

    AdapterProxy(ConnectionManager service) {
        this.service = service;
        this.serializer = new GsonMessageSerializer();
        this.deserializer = GsonMessageDeserializer.getInstance();
    }

    /**
     * The interrupt flag is restored rather than lost, so code further up the thread still sees
     * the interruption; the null result then sends the caller down its fallback path.
     */
    private Pair<String, Boolean> queryState(String messages, TcpAction action) {
        Pair<String, Boolean> response = null;
        try {
            response = service.sendMessage(messages, action);
        } catch (InterruptedException ignore) {
            Thread.currentThread().interrupt();
        }
        return response;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public AdvertiserProxy getCallbacks() {
        // A new listener bound to the same manager is built on every call.
        return new AdvertisingListener(service);
    }

    @Override
    public ServiceDefinition findService(String address) {
        Pair<String, Boolean> response = queryState(serializer.serializeAdvertisingState(address), TcpAction.REMOTE_DEVICE);
        BluetoothDeviceModel model;
        // second is checked for null before it is unboxed, which avoids a NullPointerException. On
        // a failed reply the requested address is kept with an empty name, so callers always get a
        // proxy.
        if (response != null && response.first != null && response.second != null && response.second) {
            model = deserializer.parseBluetoothDevice(response.first);
            return new BluetoothDeviceProxy(model.getAddress(), model.getName(), service);
        }
        return new BluetoothDeviceProxy(address, "", service);
    }

    @Override
    public boolean isEnabled() {
        Pair<String, Boolean> response = queryState(serializer.serializeBondRequest(), TcpAction.LOCAL_BLUETOOTH_ADAPTER_STATE);
        if (response != null && response.first != null && response.second != null && response.second) {
            // The reply body is parsed only after the success checks above. The boolean comes from
            // its response parameters.
            return deserializer.parseBooleanResponse(response.first).getResponseBody().getResponseParameters();
        }
        return false;
    }
}
