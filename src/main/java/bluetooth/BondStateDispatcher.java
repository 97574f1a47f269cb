/*
 * Receives bond state change messages from the connection manager, acknowledges each one, and
 * passes the device address with the new and previous bond values to every registered callback.
 * The dispatcher subscribes to the manager only while at least one callback is registered.
 * Callbacks run on a snapshot taken under the set's lock, so they do not hold the lock while
 * running.
 */
package bluetooth;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.bonding.SetBondStateRequestParameters;
import ble.model.BluetoothDeviceModel;
import gatt.ServerCallback;
import gatt.ServerCallbackRegistry;
import gatt.request.GsonMessageSerializer;
import gatt.request.GsonMessageDeserializer;
import gatt.request.MessageDeserializer;
import gatt.request.MessageSerializer;
import gatt.request.TcpAction;
import network.ConnectionManager;
import network.MessageListener;

/**
 * Passes bond state changes received over the connection manager on to registered callbacks.
 */
public final class BondStateDispatcher implements ServerCallbackRegistry, MessageListener {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("BluetoothDeviceBondStateTcp");

    /**
     * Shared instance; it keeps the manager from the first getInstance call and ignores the
     * arguments of later calls.
     */
    private static ServerCallbackRegistry instance;

    /**
     * Insertion-ordered and free of duplicates; guarded by its own monitor in every access.
     */
    private final Set<ServerCallback> listeners;
    private final ConnectionManager service;
    private final MessageSerializer serializer;

    private BondStateDispatcher(ConnectionManager service) {
        this.service = service;
        this.listeners = new LinkedHashSet<>();
        this.serializer = new GsonMessageSerializer();
    }

    public static ServerCallbackRegistry getInstance(ConnectionManager service) {
        if (instance == null) {
            instance = new BondStateDispatcher(service);
        }
        return instance;
    }

    /**
     * Copying under the lock lets a callback add or remove callbacks during notification without a
     * ConcurrentModificationException.
     */
    private List<ServerCallback> copyListeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    private void notifyListeners(String address, int newState, int prevState) {
        for (ServerCallback callback : copyListeners()) {
            // LinkedHashSet accepts null, so a null registration can exist and is skipped here.
            if (callback != null) {
                callback.onNotification(address, newState, prevState);
            }
        }
    }

    private void forwardCommand(String message) {
        service.sendResponse(message);
    }

    private void onBondStateChanged(String message, MessageDeserializer deserializer) {
        final SetBondStateRequestParameters parameters = deserializer.parseSetBondStateRequest(message);
        BluetoothDeviceModel descriptor = parameters.getDevice();
        // The success reply goes out before logging and notification, so the sender is
        // acknowledged even if a callback later throws.
        forwardCommand(serializer.serializeSuccess());
        logger.info("Device {} bond state changed to {} (was {}).",
                descriptor, parameters.getBondState().getValue(), parameters.getPreviousBondState().getValue());
        // Callbacks receive the raw int values of both bond states and only the device address,
        // not the whole device model.
        notifyListeners(descriptor.getAddress(), parameters.getBondState().getValue(), parameters.getPreviousBondState().getValue());
    }

    @Override
    public void addCallback(ServerCallback callback) {
        synchronized (listeners) {
            // The dispatcher registers with the manager only when the first callback arrives, and
            // the test and the add share one lock.
            if (listeners.isEmpty()) {
                service.addListener(this);
            }
            listeners.add(callback);
        }
    }

    @Override
    public void onMessageReceived(String message) {
        MessageDeserializer deserializer = GsonMessageDeserializer.getInstance();
        TcpAction action = deserializer.parseResponseId(message);
        // Messages with any other action are ignored and get no reply.
        if (TcpAction.SET_BOND_STATE == action) {
            onBondStateChanged(message, deserializer);
        }
    }

    @Override
    public void onResponseReceived(String response) {
        // Intentional no-op.
    }

    @Override
    public void removeCallback(ServerCallback callback) {
        synchronized (listeners) {
            listeners.remove(callback);
            // This test runs after every removal, so removing an unknown callback while the set is
            // empty still calls removeListener on the manager.
            if (listeners.isEmpty()) {
                service.removeListener(this);
            }
        }
    }
}
