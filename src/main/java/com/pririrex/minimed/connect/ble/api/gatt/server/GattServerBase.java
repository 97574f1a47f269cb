/*
 * Wraps one SerializedGattServer opened through the factory and passes its Bluetooth events to the
 * registered GattServerListener callbacks. startGattServer must run before requests can be
 * answered; until then, and after close, the methods that need the server return false, null or an
 * empty list. Each of the four request events is offered to the callbacks in turn until one
 * returns true; if none does, the server responds with GATT_REQUEST_NOT_SUPPORTED. The instance
 * lock guards the server field and the dispatch loops.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;
import app.bluetooth.gatt.GattEventListener;
import ble.format.BleLogFormat;
import gatt.GattServerOpener;
import gatt.ServerSettings;
import gatt.ServiceDefinition;

import org.slf4j.Logger;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class GattServerBase implements GattServer {

    private final GattServerOpener bluetoothManager;
    private final Context context;
    private SerializedGattServer server;
    private GattServerFactory gattServerFactory;

    /**
     * A set, so registering the same listener twice keeps one entry; copy-on-write lets the
     * unsynchronized notify methods iterate a snapshot while setCallback adds to it.
     */
    private final Set<GattServerListener> callbacks = new CopyOnWriteArraySet<>();

    final List<GattService> requestListeners = new LinkedList<>();
    /**
     * Copy-on-write because onServiceAdded and onMtuChanged iterate it without holding the lock;
     * every entry receives every one of those events.
     */
    final List<GattEventListener> serviceListeners = new CopyOnWriteArrayList<>();

    protected abstract Logger getLogger();

    /**
     * Only stores its collaborators; no server exists until startGattServer opens one.
     */
    GattServerBase(Context context, GattServerOpener bluetoothManager, GattServerFactory factory) {
        this.context = context;
        this.bluetoothManager = bluetoothManager;
        this.gattServerFactory = factory;
    }

    /**
     * Passed to the factory in openServer, so these methods run only for the server opened through
     * it.
     */
    private final GattEventListener eventHandler = new GattEventListener() {
        @Override
        public void onCharacteristicRead(ServiceDefinition device, int requestId,
                                         BluetoothGattCharacteristicProxy characteristic, boolean preparedWrite,
                                         boolean responseNeeded, int offset, byte[] value) {
            // Passes all arguments to each callback's onCharacteristicWriteRequest and stops at
            // the first callback that returns true.
            boolean handled = false;
            getLogger().debug("onCharacteristicWriteRequest(device={}, requestId={}, characteristic={}, "
                            + "preparedWrite={}, responseNeeded={}, offset={}, value={})", device, requestId,
                    characteristic, preparedWrite,
                    responseNeeded, offset, BleLogFormat.bytesToHexArray(value));

            synchronized (GattServerBase.this) {
                for (GattServerListener callback : callbacks) {
                    handled = callback.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite,
                            responseNeeded, offset, value);

                    if (handled) {
                        break;
                    }
                }

                // With no server, for example after close, there is nothing to respond through;
                // otherwise the request is answered with GATT_REQUEST_NOT_SUPPORTED and a null
                // value.
                if (!handled && server != null) {
                    getLogger().warn("onCharacteristicWriteRequest(requestId={}) is not handled, "
                            + "responding with error.", requestId);

                    server.sendResponse(device, requestId, BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED, offset, null);
                }
            }
        }

        @Override
        public void onCharacteristicWrite(ServiceDefinition device, int requestId, int offset,
                                          BluetoothGattCharacteristicProxy characteristic) {
            // Passes the request to onCharacteristicReadRequest with the same stop-at-first-true
            // rule and the same not-supported fallback.
            boolean handled = false;
            getLogger().debug("onCharacteristicReadRequest(device={}, requestId={}, offset={}, characteristic={})",
                    device, requestId, offset, characteristic);

            synchronized (GattServerBase.this) {
                for (GattServerListener callback : callbacks) {
                    handled = callback.onCharacteristicReadRequest(device, requestId, offset, characteristic);

                    if (handled) {
                        break;
                    }
                }

                if (!handled && server != null) {
                    getLogger().warn("onCharacteristicReadRequest(requestId={}) is not handled, "
                            + "responding with error.", requestId);

                    server.sendResponse(device, requestId, BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED, offset, null);
                }
            }
        }

        @Override
        public void onReliableWriteCompleted(ServiceDefinition device, int status) {
            // Stops at the first callback that returns true from onNotificationSent; if none does,
            // no response is sent.
            getLogger().debug("onNotificationSent(device={}, status={})", device, status);

            synchronized (GattServerBase.this) {
                for (GattServerListener callback : callbacks) {
                    if (callback.onNotificationSent(device, status)) {
                        break;
                    }
                }
            }
        }

        @Override
        public void onServicesDiscovered(ServiceDefinition device, int count) {
            // Only logged; neither callbacks nor service listeners receive this event.
            getLogger().debug("onMtuChanged(device={}, mtu={})", device, count);
        }

        @Override
        public void onServiceAdded(int status, BluetoothGattServiceProxy service) {
            getLogger().debug("onServiceAdded(status={}, service{})", status, service);

            // Goes to every service listener without taking the lock, and the GattServerListener
            // callbacks are not consulted.
            for (GattEventListener serviceListener : serviceListeners) {
                serviceListener.onServiceAdded(status, service);
            }
        }

        @Override
        public void onMtuChanged(ServiceDefinition device, int status, int newState) {
            getLogger().debug("onConnectionStateChange(bluetoothDevice={}, status={}, newState={})", device, status, newState);

            // Service listeners see the event first; afterwards, success together with a
            // disconnected state reports the device UUID to every callback through onError. With
            // status GATT_SUCCESS (0) and newState STATE_DISCONNECTED (0) the callbacks are
            // notified; a failing status skips them.
            for (GattEventListener serviceListener : serviceListeners) {
                serviceListener.onMtuChanged(device, status, newState);
            }

            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_DISCONNECTED) {
                notifyDisconnected(device.getUuid());
            }
        }

        @Override
        public void onDescriptorRead(ServiceDefinition device, int requestId,
                                     BluetoothGattDescriptorProxy descriptor, boolean preparedWrite, boolean responseNeeded,
                                     int offset, byte[] value) {
            // Passes the request to onDescriptorWriteRequest, stopping at the first true, and
            // falls back to a not-supported response.
            boolean handled = false;
            getLogger().debug("onDescriptorWriteRequest(device={}, requestId={}, descriptor={}, "
                            + "preparedWrite={}, responseNeeded={}, offset={}, value.length={})", device,
                    requestId, descriptor, preparedWrite, responseNeeded, offset,
                    BleLogFormat.bytesToHexArray(value));

            synchronized (GattServerBase.this) {
                for (GattServerListener callback : callbacks) {
                    handled = callback.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite,
                            responseNeeded, offset, value);

                    if (handled) {
                        break;
                    }
                }

                if (!handled && server != null) {
                    getLogger().warn("onDescriptorWriteRequest(requestId={}) is not handled, "
                            + "responding with error.", requestId);

                    server.sendResponse(device, requestId, BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED, offset, null);
                }
            }
        }

        @Override
        public void onDescriptorWrite(ServiceDefinition device, int requestId, int offset,
                                      BluetoothGattDescriptorProxy descriptor) {
            // Passes the request to onDescriptorReadRequest, stopping at the first true, and falls
            // back to a not-supported response.
            boolean handled = false;
            getLogger().debug("onDescriptorReadRequest(device={}, requestId={}, offset={}, descriptor={})",
                    device, requestId, offset, descriptor);

            synchronized (GattServerBase.this) {
                for (GattServerListener callback : callbacks) {
                    handled = callback.onDescriptorReadRequest(device, requestId, offset, descriptor);

                    if (handled) {
                        break;
                    }
                }

                if (!handled && server != null) {
                    getLogger().warn("onDescriptorReadRequest(requestId={}) is not handled, "
                            + "responding with error.", requestId);

                    server.sendResponse(device, requestId, BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED, offset, null);
                }
            }
        }

        @Override
        public void onConnectionChanged(ServiceDefinition device, int requestId, boolean execute) {
            getLogger().debug("onExecuteWrite(device={}, requestId={}, execute={})", device, requestId, execute);

            // Every callback receives onExecuteWrite; there is no return value to stop on and no
            // fallback response.
            synchronized (GattServerBase.this) {
                for (GattServerListener callback : callbacks) {
                    callback.onExecuteWrite(device, requestId, execute);
                }
            }
        }
    };


    /**
     * Called only from startGattServer under the lock; if the factory throws, the exception
     * propagates and server stays null.
     */
    private synchronized void openServer() throws GattException {
        server = gattServerFactory.open(context, eventHandler, bluetoothManager);
    }

    /**
     * Runs outside the lock and relies on the snapshot iteration of callbacks.
     */
    private void notifyDisconnected(String address) {
        for (GattServerListener callback : callbacks) {
            callback.onError(address);
        }
    }

    private void notifyServerClosed() {
        for (GattServerListener callback : callbacks) {
            callback.onClosed();
        }
    }

    @Override
    public synchronized boolean notifyClient(ServiceDefinition device,
                                             BluetoothGattCharacteristicProxy characteristic, boolean confirm) {
        // Returns false when no server is open, so the caller cannot tell this apart from a failed
        // notification.
        if (server != null) {
            return server.notifyCharacteristicChanged(device, characteristic, confirm);
        }

        return false;
    }

    @Override
    public synchronized boolean sendResponse(ServiceDefinition device, int requestId, int status, int offset,
                                             byte[] value) {

        if (server != null) {
            return server.sendResponse(device, requestId, status, offset, value);
        }

        return false;
    }

    @Override
    public synchronized void setCallback(GattServerListener callback) {
        callbacks.add(callback);
    }

    @Override
    public synchronized ServiceDefinition getDevice(String address) {
        ServerSettings settings = bluetoothManager.getSettings();
        if (settings != null) {
            return settings.findService(address);
        }

        return null;
    }

    @Override
    public synchronized List<String> getConnectedClientAddresses() {
        // Always a new list of device UUID strings, which is empty when no server is open.
        List<String> clientAddresses = new ArrayList<>();

        if (server != null) {
            for (ServiceDefinition bluetoothDevice : server.getConnectedDevices()) {
                clientAddresses.add(bluetoothDevice.getUuid());
            }
        }

        return clientAddresses;
    }

    @Override
    public synchronized void addService(GattService service) {
        requestListeners.add(service);
    }

    @Override
    public synchronized BluetoothGattCharacteristicProxy createCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattServiceProxy service = getService(serviceUuid);
        if (service != null) {
            return service.findCharacteristic(characteristicUuid);
        } else {
            return null;
        }
    }

    /**
     * The order is: clear services, close, notify onClosed, then drop the reference. Because the
     * Java lock is reentrant, a listener that calls getServer from inside onClosed still sees the
     * old server. A second call does nothing.
     */
    synchronized void close() {
        if (server != null) {
            getLogger().debug("Closing the GATT server.");
            server.clearServices();
            server.closeServer();
            notifyServerClosed();
            server = null;
        }
    }

    /**
     * The check, open and clear all run under the instance lock. Returns false
     * without reopening when a server already exists.
     */
    synchronized boolean startGattServer() throws GattException {
        boolean result = true;

        if (server == null) {
            openServer();
            // Clearing right after opening gives the new server an empty service list, whatever
            // the factory set up.
            server.clearServices();
        } else {
            // A second start leaves the running server untouched and reports false.
            result = false;
            getLogger().warn("createGattServer(): is already started.");
        }

        return result;
    }

    /**
     * May return null, both before startGattServer and after close.
     */
    synchronized SerializedGattServer getServer() {
        return server;
    }

    synchronized BluetoothGattServiceProxy getService(UUID serviceUUID) {
        BluetoothGattServiceProxy result = null;

        if (server != null) {
            // Returns null when no server is open.
            result = server.getGattServer().getService(serviceUUID);
        }
        return result;
    }

    /**
     * Calls onReady on every callback without the lock.
     */
    void notifyReset() {
        for (GattServerListener callback : callbacks) {
            callback.onReady();
        }
    }

}
