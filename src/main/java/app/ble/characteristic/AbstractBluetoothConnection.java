/*
 * Holds the SerializedBluetoothGatt for one device connection and routes GATT requests and events
 * through it. connectDevice creates it under the lock via the GattClientFactory, passing the
 * private forwarder as its event listener, and closeConnection disconnects, closes and clears it.
 * Between those calls the read, write and lookup methods reach the device; outside them they throw
 * GattClosedException. Events come back through the forwarder, which hands each one first to the
 * BleEventListeners added with addCallback and then to the CharacteristicEventHandlers added with
 * setCallback. Subclasses only supply the logger.
 */
package app.ble.characteristic;

import android.content.Context;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;
import ble.format.GattFormatter;
import ble.transport.BleEventListener;
import ble.transport.BleSession;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import com.pririrex.minimed.connect.ble.api.gatt.client.GattClosedException;

import gatt.ServerSettings;
import gatt.ServiceDefinition;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
/**
 * Basic implementation of the Bluetooth Low Energy connection.
 */
public abstract class AbstractBluetoothConnection implements GattConnection {

    private final ServerSettings adapter;

    private final Context context;

    /**
     * Guards creation, replacement and reading of the gatt field. In this class it is held only
     * for those steps, and never while a GATT request or event handler runs, except that
     * connectDevice holds it while the factory builds the client.
     */
    final ReentrantLock lock = new ReentrantLock();

    private final GattClientFactory gattFactory;

    /**
     * Copy-on-write, so the forwarder can iterate while handlers are added from another thread. As
     * a set, it keeps one entry when the same handler is added twice, and its iteration keeps
     * insertion order, which decides which handler may consume an event.
     */
    private final Set<CharacteristicEventHandler> listeners = new CopyOnWriteArraySet<>();

    /**
     * One forwarder instance is handed to the factory on every connectDevice, so successive
     * connections report to the same listeners and handlers.
     */
    private final BleEventListener callback = new GattCallbackForwarder();

    /**
     * Unlike the handler set, this is a list: a listener added twice gets each event twice, and
     * removeCallback removes one occurrence.
     */
    private final List<BleEventListener> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Written only while the lock is held, and read through currentGatt by the request methods.
     */
    private volatile SerializedBluetoothGatt gatt;

    /**
     * A null adapter is accepted here and rejected only when connectDevice runs.
     */
    AbstractBluetoothConnection(Context context, ServerSettings adapter, GattClientFactory gattFactory) {
        this.context = context;
        this.adapter = adapter;
        this.gattFactory = gattFactory;
    }

    /**
     * Static accessors the inner forwarder uses to reach the listener collections; they return the
     * live collections, not copies.
     */
    static List<BleEventListener> callbacksOf(AbstractBluetoothConnection abstractBluetoothConnection) {
        return abstractBluetoothConnection.callbacks;
    }

    static Set<CharacteristicEventHandler> listenersOf(AbstractBluetoothConnection abstractBluetoothConnection) {
        return abstractBluetoothConnection.listeners;
    }

    /**
     * Looks up the service on the session of the current gatt. It throws GattClosedException when
     * there is no gatt, and GattException when the server does not offer the UUID.
     */
    private BluetoothGattServiceProxy getService(UUID serviceUUID) throws GattException {
        BluetoothGattServiceProxy service = requireGatt().getGatt().findService(serviceUUID);
        if (service == null) {
            throw new GattException("GATT service is not provided by the server: " + serviceUUID);
        }
        return service;
    }

    /**
     * The gatt is null before connectDevice() and after closeConnection(). Every GATT call through
     * this method then fails with GattClosedException.
     */
    private SerializedBluetoothGatt requireGatt() throws GattException {
        SerializedBluetoothGatt gatt = currentGatt();
        if (gatt == null) {
            throw new GattClosedException();
        }
        return gatt;
    }

    /**
     * The request methods below only hand the request to the serialized gatt and return. For the
     * queued ones, the outcome arrives later through the forwarder, not as a return value.
     */
    @Override
    public void readDescriptor(BluetoothGattDescriptorProxy descriptor) throws GattException {
        requireGatt().readDescriptor(descriptor);
    }

    @Override
    public void readCharacteristic(BluetoothGattCharacteristicProxy characteristic) throws GattException {
        requireGatt().readCharacteristic(characteristic);
    }

    @Override
    public void writeCharacteristic(BluetoothGattCharacteristicProxy characteristic) throws GattException {
        requireGatt().writeCharacteristic(characteristic);
    }

    @Override
    public void writeDescriptor(BluetoothGattDescriptorProxy descriptor) throws GattException {
        requireGatt().writeDescriptor(descriptor);
    }

    /**
     * Unlike the other requests, this one completes on the calling thread. A false result becomes
     * a GattException, for example "Failed to disable notification of GATT characteristic <uuid>"
     * when enabled is false.
     */
    @Override
    public void setCharacteristicNotification(BluetoothGattCharacteristicProxy characteristic, boolean enabled) throws GattException {
        if (!requireGatt().setCharacteristicNotification(characteristic, enabled)) {
            throw new GattException("Failed to " +
                    (enabled ? "enable" : "disable") +
                    " notification of GATT characteristic " +
                    characteristic.getUuid());
        }
    }

    /**
     * The two lookups raise separate errors: a missing service fails in getService before the
     * characteristic is searched, so the message tells which level is absent.
     */
    @Override
    public BluetoothGattCharacteristicProxy getCharacteristic(UUID serviceUUID, UUID characteristicUUID) throws GattException {
        BluetoothGattServiceProxy service = getService(serviceUUID);
        BluetoothGattCharacteristicProxy characteristic = service.findCharacteristic(characteristicUUID);
        if (characteristic == null) {
            throw new GattException("GATT characteristic " + characteristicUUID + " is not provided in " + serviceUUID);
        }
        return characteristic;
    }

    /**
     * Adds rather than replaces. Handlers stay registered across reconnects, and nothing in this
     * class removes them.
     */
    @Override
    public void setCallback(CharacteristicEventHandler callback) {
        listeners.add(callback);
    }

    /**
     * Handlers are notified only when this call actually closes a gatt, so a second call, or one
     * before connectDevice, does nothing. Disconnect comes before close, and gatt is cleared so
     * that later requests fail with GattClosedException. onReset runs after the lock is released,
     * so handler work never holds it.
     */
    void closeConnection() {
        boolean closed = false;
        lock.lock();
        try {
            if (gatt != null) {
                getLog().debug("closeConnection(), closing BluetoothGatt.");
                gatt.disconnect();
                gatt.close();
                gatt = null;
                closed = true;
            }
        } finally {
            lock.unlock();
        }
        if (closed) {
            for (CharacteristicEventHandler callback : listeners) {
                callback.onReset();
            }
        }
    }

    /**
     * The null adapter check happens before locking. A second connect without closeConnection
     * fails with IllegalStateException. If findService or the factory throws, gatt stays null and
     * a later connect may retry. Holding the lock across creation keeps two concurrent connects
     * from both creating a gatt.
     */
    protected void connectDevice(String deviceId) throws GattException {
        if (adapter == null) {
            throw new NullPointerException("BluetoothAdapter is null");
        }
        lock.lock();
        try {
            if (gatt != null) {
                throw new IllegalStateException("SerializedBluetoothGatt is already created");
            }
            ServiceDefinition serviceDefinition = adapter.findService(deviceId);
            gatt = gattFactory.create(context, serviceDefinition, callback);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Disconnects but keeps the gatt, so closeConnection is still needed to release it and notify
     * handlers. Returns false and logs a warning when no gatt exists.
     */
    boolean disconnectGatt() {
        boolean result;
        SerializedBluetoothGatt gatt = currentGatt();
        if (gatt != null) {
            gatt.disconnect();
            result = true;
        } else {
            getLog().warn("disconnect(): BluetoothGatt is not available.");
            result = false;
        }
        return result;
    }

    /**
     * Taking the lock makes a read wait for a connect or close in progress, so a caller gets null
     * rather than a gatt that closeConnection is still shutting down.
     */
    SerializedBluetoothGatt currentGatt() {
        lock.lock();
        try {
            return gatt;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Takes effect only for events forwarded after the add, because the forwarder iterates a
     * snapshot of the copy-on-write list.
     */
    void addCallback(BleEventListener callback) {
        callbacks.add(callback);
    }

    void removeCallback(BleEventListener callback) {
        callbacks.remove(callback);
    }

    /**
     * Supplies the logger for the debug and warning messages of this class and its forwarder.
     */
    abstract Logger getLog();

    /**
     * Each event goes first to every BleEventListener, then to the CharacteristicEventHandlers in
     * registration order. For per-characteristic events, the first handler returning true consumes
     * the event and later handlers do not see it. onProgress and onAlarm reach every handler.
     * onReadResult, onReadRemoteRssi and onDisconnect reach no handler.
     */
    private class GattCallbackForwarder implements BleEventListener {

        @Override
        public void handleEvent(BleSession gatt, BluetoothGattCharacteristicProxy characteristic) throws InterruptedException {
            // An InterruptedException from a listener ends the loop and propagates, so later
            // listeners and all handlers miss that event; the same holds in every method below.
            for (BleEventListener callback : callbacksOf(AbstractBluetoothConnection.this)) {
                callback.handleEvent(gatt, characteristic);
            }
            // Notifications go to onCharacteristicNotified; the first handler returning true ends
            // the search.
            for (CharacteristicEventHandler eventHandler : listenersOf(AbstractBluetoothConnection.this)) {
                if (eventHandler.onCharacteristicNotified(characteristic)) {
                    break;
                }
            }
        }

        @Override
        public void onProgress(BleSession gatt, int status, int newState) throws InterruptedException {
            getLog().debug("onConnectionStateChange(). GATT status: {}, state: {}",
                    GattFormatter.formatStatus(status), GattFormatter.formatState(newState));
            for (BleEventListener gattCallbackHandler : callbacksOf(AbstractBluetoothConnection.this)) {
                gattCallbackHandler.onProgress(gatt, status, newState);
            }
            // Every connection state change reaches each handler as onConnectionStateChange, with
            // the raw status and state.
            for (CharacteristicEventHandler eventHandler : listenersOf(AbstractBluetoothConnection.this)) {
                eventHandler.onConnectionStateChange(status, newState);
            }
        }

        @Override
        public void onCommandResponse(BleSession gatt, BluetoothGattDescriptorProxy descriptor, int status) throws InterruptedException {
            for (BleEventListener callback : callbacksOf(AbstractBluetoothConnection.this)) {
                callback.onCommandResponse(gatt, descriptor, status);
            }
            // writeDescriptor results arrive as onCommandResponse and go to onDescriptorWrite.
            for (CharacteristicEventHandler eventHandler : listenersOf(AbstractBluetoothConnection.this)) {
                if (eventHandler.onDescriptorWrite(descriptor, status)) {
                    break;
                }
            }
        }

        @Override
        public void onAlarm(BleSession gatt, int status) throws InterruptedException {
            for (BleEventListener callback : callbacksOf(AbstractBluetoothConnection.this)) {
                callback.onAlarm(gatt, status);
            }
            // onAlarm reaches every handler as onStateChanged, with only the status.
            for (CharacteristicEventHandler eventHandler : listenersOf(AbstractBluetoothConnection.this)) {
                eventHandler.onStateChanged(status);
            }
        }

        @Override
        public void onCharacteristicChanged(BleSession gatt, BluetoothGattDescriptorProxy descriptor, int status) throws InterruptedException {
            for (BleEventListener callback : callbacksOf(AbstractBluetoothConnection.this)) {
                callback.onCharacteristicChanged(gatt, descriptor, status);
            }
            // readDescriptor results arrive as onCharacteristicChanged and go to onDescriptorRead.
            for (CharacteristicEventHandler eventHandler : listenersOf(AbstractBluetoothConnection.this)) {
                if (eventHandler.onDescriptorRead(descriptor, status)) {
                    break;
                }
            }
        }

        @Override
        public void onWriteResult(BleSession gatt, BluetoothGattCharacteristicProxy characteristic, int status) throws InterruptedException {
            for (BleEventListener callback : callbacksOf(AbstractBluetoothConnection.this)) {
                callback.onWriteResult(gatt, characteristic, status);
            }
            // SerializedBluetoothGatt reports readCharacteristic results as onWriteResult, so they
            // go to onCharacteristicRead here.
            for (CharacteristicEventHandler eventHandler : listenersOf(AbstractBluetoothConnection.this)) {
                if (eventHandler.onCharacteristicRead(characteristic, status)) {
                    break;
                }
            }
        }

        @Override
        public void onReadResult(BleSession gatt, int mtu, int status) throws InterruptedException {
            for (BleEventListener callback : callbacksOf(AbstractBluetoothConnection.this)) {
                callback.onReadResult(gatt, mtu, status);
            }
        }

        @Override
        public void onNotifyResult(BleSession gatt, BluetoothGattCharacteristicProxy characteristic, int status) throws InterruptedException {
            for (BleEventListener callback : callbacksOf(AbstractBluetoothConnection.this)) {
                callback.onNotifyResult(gatt, characteristic, status);
            }
            // writeCharacteristic results arrive as onNotifyResult and go to
            // onCharacteristicWrite.
            for (CharacteristicEventHandler eventHandler : listenersOf(AbstractBluetoothConnection.this)) {
                if (eventHandler.onCharacteristicWrite(characteristic, status)) {
                    break;
                }
            }
        }

        @Override
        public void onReadRemoteRssi(BleSession gatt, int rssi, int status) throws InterruptedException {
            for (BleEventListener eventHandler : callbacksOf(AbstractBluetoothConnection.this)) {
                eventHandler.onReadRemoteRssi(gatt, rssi, status);
            }
        }

        @Override
        public void onDisconnect(BleSession gatt, int status) throws InterruptedException {
            getLog().debug("onServicesDiscovered(gatt={}, status={})", gatt, GattFormatter.formatStatus(status));
            for (BleEventListener eventHandler : callbacksOf(AbstractBluetoothConnection.this)) {
                eventHandler.onDisconnect(gatt, status);
            }
        }
    }
}
