/*
 * Reports the local adapter state and passes adapter on/off messages from the connection manager
 * to local listeners. isReady and isPowerOn always return true, while isEnabled asks the opener's
 * settings on every call. The controller subscribes to the connection manager only while its
 * listener set is non-empty. Each incoming message with the matching action becomes one
 * onStateChanged call per registered listener.
 */
package bluetooth;

import androidx.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Set;

import ble.model.BluetoothState;
import gatt.AdapterState;
import gatt.GattServerOpener;
import gatt.ServerSettings;
import gatt.request.GsonMessageDeserializer;
import gatt.request.GsonMessageSerializer;
import gatt.request.MessageDeserializer;
import gatt.request.MessageSerializer;
import gatt.request.TcpAction;
import network.ConnectionManager;
import network.MessageListener;

/**
 * Adapter state backed by the connection manager. Listens for incoming messages while
 * at least one listener is registered.
 */
public final class AdapterController implements AdapterState, MessageListener {

    /**
     * Shared instance; it keeps the opener and manager passed to the first getInstance call for
     * the life of the process.
     */
    private static AdapterState instance;

    /**
     * Source of incoming messages; this controller is registered on it only while at least one
     * listener exists.
     */
    private final ConnectionManager service;
    private final GattServerOpener factory;
    /**
     * Insertion-ordered, so listeners are notified in the order they were added, and adding the
     * same listener twice has no effect.
     */
    private final Set<Listener> listeners;
    private final MessageSerializer serializer;
    private Boolean enabledCache;

    private AdapterController(GattServerOpener factory, ConnectionManager service) {
        this.factory = factory;
        this.service = service;
        this.listeners = new LinkedHashSet<>();
        this.serializer = new GsonMessageSerializer();
    }

    /**
     * Later calls return the existing instance and ignore their arguments, so a second module with
     * a different opener still gets the first opener.
     */
    public static AdapterState getInstance(GattServerOpener factory, ConnectionManager service) {
        if (instance == null) {
            instance = new AdapterController(factory, service);
        }
        return instance;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isPowerOn() {
        return true;
    }

    @Override
    public void addListener(Listener listener) {
        // The emptiness test and the add share one lock, so two threads adding at the same time
        // register this controller with the manager only once.
        synchronized (listeners) {
            if (listeners.isEmpty()) {
                service.addListener(this);
            }
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
            // This test runs after every removal, so removing a listener that was never added
            // still calls removeListener on the manager while the set is empty.
            if (listeners.isEmpty()) {
                service.removeListener(this);
            }
        }
    }

    @Override
    public void onMessageReceived(String message) {
        // The message is parsed twice, first only for its action id and then fully in
        // notifySetState; messages with any other action are ignored.
        MessageDeserializer deserializer = GsonMessageDeserializer.getInstance();
        TcpAction action = deserializer.parseResponseId(message);
        if (TcpAction.SET_LOCAL_BLUETOOTH_ADAPTER_STATE == action) {
            notifySetState(message, deserializer);
        }
    }

    /**
     * Only STATE_ON reports true. Listeners are notified from a copy, so a listener may add or
     * remove listeners.
     */
    private void notifySetState(String message, MessageDeserializer deserializer) {
        final boolean enabled = deserializer.parseSetBluetoothAdapterState(message).getState() == BluetoothState.STATE_ON;
        final Set<Listener> copy;
        synchronized (listeners) {
            copy = new LinkedHashSet<>(listeners);
        }
        // Listeners are called outside the lock. A listener added after the copy is taken misses
        // this message, and one removed after it is still called.
        for (Listener listener : copy) {
            listener.onStateChanged(enabled);
        }
    }

    @Override
    public boolean isEnabled() {
        // Null settings and a disabled reply both give false. With this package's factory, each
        // call builds a new AdapterProxy and makes a blocking round trip over the manager. The
        // result is also stored in enabledCache.
        @Nullable ServerSettings settings = factory.getSettings();
        return enabledCache = settings != null && settings.isEnabled();
    }

    @Override
    public void onResponseReceived(String response) {
        // Intentional no-op.
    }
}
