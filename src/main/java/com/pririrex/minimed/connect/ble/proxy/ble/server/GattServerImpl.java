/*
 * Backs the app's GattServer interface with an Android BluetoothGattServer opened from the given
 * BluetoothManager. Outgoing operations convert proxy services, characteristics and connection
 * definitions to platform objects through GattConverter, then call the server directly. Incoming
 * platform callbacks arrive on the inner callback class. It wraps each BluetoothDevice in a new
 * BluetoothDeviceWrapper, converts platform objects to proxies and passes them to the single
 * listener given at construction. close releases the platform server, and nothing reopens it.
 */
package com.pririrex.minimed.connect.ble.proxy.ble.server;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import gatt.ServiceDefinition;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;
import app.bluetooth.gatt.GattEventListener;

import java.util.List;
import java.util.UUID;

import app.bluetooth.BluetoothDeviceWrapper;

import app.ble.gatt.GattServer;

import bluetooth.gatt2.GattConverter;

public class GattServerImpl implements GattServer {
    /**
     * Receives every incoming event. It is fixed at construction and reached by the inner callback
     * through getCallback.
     */
    private final GattEventListener callback;
    private final BluetoothGattServer server;
    /**
     * Kept so that connection definitions can be resolved into remote devices when sending
     * notifications and responses.
     */
    private final BluetoothManager manager;

    public GattServerImpl(Context context, BluetoothManager manager, GattEventListener callback)
            throws GattServerOpeningException {
        this.callback = callback;
        this.manager = manager;
        // A null result aborts construction with GattServerOpeningException, so server is non-null
        // in every constructed instance.
        server = manager.openGattServer(context, new GattServerCallback());
        if (server == null) {
            throw new GattServerOpeningException();
        }
    }

    @Override
    public boolean sendNotification(ServiceDefinition connection, BluetoothGattCharacteristicProxy characteristic,
            boolean confirm) {
        // Returns false without sending in three cases: the proxy has no parent service, the
        // server hosts no service with that UUID, or that service lacks the characteristic.
        if (characteristic.getService() != null) {
            BluetoothGattService service = server.getService(characteristic.getService().getUuid());
            if (service != null && service.getCharacteristic(characteristic.getUuid()) != null) {
                BluetoothGattCharacteristic nativeCharacteristic = service.getCharacteristic(characteristic.getUuid());
                // Copies the proxy's value onto the server's own characteristic, because the
                // notification sends the platform object's value.
                nativeCharacteristic.setValue(characteristic.getValue());
                // confirm requests a confirmed indication instead of a plain notification. The
                // platform's boolean is returned unchanged.
                return server.notifyCharacteristicChanged(GattConverter.getRemoteDevice(manager, connection),
                        nativeCharacteristic, confirm);
            }
        }
        return false;
    }

    @Override
    public BluetoothGattServiceProxy getService(UUID uuid) {
        // server.getService yields null for a UUID it does not host, and that null is passed
        // straight to GattConverter.
        return GattConverter.fromNativeService(server.getService(uuid));
    }

    @Override
    public void close() {
        server.close();
    }

    @Override
    public boolean addService(BluetoothGattServiceProxy service) {
        // The proxy is converted into a platform service first. The boolean only reports whether
        // the add was started; completion arrives later through onServiceAdded.
        return server.addService(GattConverter.toNativeService(server, service));
    }

    @Override
    public boolean sendResponse(ServiceDefinition connection, int requestId, int status,
            int offset, byte[] value) {
        // The connection is resolved to a remote device through the manager. requestId should be
        // the one received in the matching request callback.
        return server.sendResponse(GattConverter.getRemoteDevice(manager, connection), requestId, status, offset, value);
    }

    @Override
    public void clearServices() {
        server.clearServices();
    }

    @SuppressLint("UnknownNullness")
    @Override
    public List<ServiceDefinition> getConnectedDevices() {
        // Always throws, so callers cannot list connected devices through this server.
        throw new UnsupportedOperationException();
    }

    /**
     * Static accessor the inner callback uses to reach the listener of its outer instance.
     */
    static GattEventListener getCallback(GattServerImpl con) {
        return con.callback;
    }

    /**
     * Each call builds a new wrapper with a null second argument, so two events from one device
     * produce distinct wrapper objects.
     */
    static BluetoothDeviceWrapper toConnection(BluetoothDevice device) {
        return newConnection(device);
    }

    private static BluetoothDeviceWrapper newConnection(BluetoothDevice device) {
        return new BluetoothDeviceWrapper(device, null);
    }

    /**
     * Registered with the platform in the constructor. Each override converts the platform
     * arguments and forwards them to the listener, keeping request IDs, offsets, flags and values
     * unchanged.
     */
    class GattServerCallback extends BluetoothGattServerCallback {
        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset,
                BluetoothGattCharacteristic characteristic) {
            // A characteristic read request is delivered to the listener's onCharacteristicWrite,
            // with the request ID, offset and converted characteristic.
            GattServerImpl.getCallback(GattServerImpl.this)
                    .onCharacteristicWrite(toConnection(device), requestId, offset,
                            GattConverter.fromNativeCharacteristic(characteristic));
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId,
                BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded,
                int offset, byte[] value) {
            // A characteristic write request is delivered to the listener's onCharacteristicRead,
            // along with the prepared-write and response flags.
            GattServerImpl.getCallback(GattServerImpl.this)
                    .onCharacteristicRead(toConnection(device), requestId,
                            GattConverter.fromNativeCharacteristic(characteristic),
                            preparedWrite, responseNeeded, offset, value);
        }

        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            // Connection state changes are delivered to the listener's onMtuChanged, with the
            // status and new state as its two ints.
            GattServerImpl.getCallback(GattServerImpl.this)
                    .onMtuChanged(toConnection(device), status, newState);
        }

        @Override
        public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset,
                BluetoothGattDescriptor descriptor) {
            // Descriptor read requests are delivered to the listener's onDescriptorWrite.
            GattServerImpl.getCallback(GattServerImpl.this)
                    .onDescriptorWrite(toConnection(device), requestId, offset,
                            GattConverter.fromNativeDescriptor(descriptor));
        }

        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId,
                BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded,
                int offset, byte[] value) {
            // Descriptor write requests are delivered to the listener's onDescriptorRead, with the
            // request's flags, offset and value.
            GattServerImpl.getCallback(GattServerImpl.this)
                    .onDescriptorRead(toConnection(device), requestId,
                            GattConverter.fromNativeDescriptor(descriptor),
                            preparedWrite, responseNeeded, offset, value);
        }

        @Override
        public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
            // Execute-write requests are delivered to onConnectionChanged, with the execute flag
            // as the last argument.
            GattServerImpl.getCallback(GattServerImpl.this)
                    .onConnectionChanged(toConnection(device), requestId, execute);
        }

        @Override
        public void onMtuChanged(BluetoothDevice device, int mtu) {
            // MTU changes are delivered to onServicesDiscovered, with the new MTU as the int
            // argument.
            GattServerImpl.getCallback(GattServerImpl.this).onServicesDiscovered(toConnection(device), mtu);
        }

        @Override
        public void onNotificationSent(BluetoothDevice device, int status) {
            // Notification-sent results are delivered to onReliableWriteCompleted with the send
            // status.
            GattServerImpl.getCallback(GattServerImpl.this).onReliableWriteCompleted(toConnection(device), status);
        }

        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            // A null service is dropped, so the listener hears nothing about that add.
            if (service != null) {
                GattServerImpl.getCallback(GattServerImpl.this)
                        .onServiceAdded(status, GattConverter.fromNativeService(service));
            }
        }
    }

}
