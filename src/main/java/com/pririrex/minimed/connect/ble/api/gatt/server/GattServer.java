package com.pririrex.minimed.connect.ble.api.gatt.server;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import gatt.ServiceDefinition;

import java.util.List;
import java.util.UUID;

/**
 * GATT server as seen by characteristic servers and services. GattCharacteristicServer calls
 * setCallback() from its constructor and GattService calls addService() from its constructor, so
 * both register as soon as they exist. Characteristic servers answer each request they accept
 * through sendResponse(), echoing the request's offset. A notification counts as pending only when
 * notifyClient() returns true. If getDevice() returns null, that client is skipped.
 */
public interface GattServer {

    /**
     * Registers a callback to be invoked on GATT server events.
     *
     * @param listener
     *            a handler to call back when remote reads/writes a characteristic.
     */
    void setCallback(GattServerListener listener);

    /**
     * Notifies a remote client with {@code characteristic} notification. Indication is sent if {@code shallConfirm}
     * is specified, otherwise just notification is triggered.
     *
     * @param device
     *            remote device to notify.
     * @param characteristic
     *            characteristic to be sent to a remote device.
     * @param shallConfirm
     *            indicates whether the result needs to be a confirmation or not.
     * @return {@code true} if the remote device has been notified successfully.
     */
    boolean notifyClient(ServiceDefinition device, BluetoothGattCharacteristicProxy characteristic,
            boolean shallConfirm);

    /**
     * Sends a response to a read or write request to a remote device.
     *
     * @param device
     *            target remote device for response.
     * @param requestId
     *            request id of the request.
     * @param status
     *            status of the request to be sent to the remote devices.
     * @param offset
     *            value offset if reading a long characteristic.
     * @param value
     *            the value it is responded with.
     * @return {@code true} if the response has been sent.
     */
    boolean sendResponse(ServiceDefinition device, int requestId, int status, int offset, byte[] value);

    /**
     * Returns the GATT {@link ServiceDefinition} for the given address.
     *
     * @param address
     *            remote device id.
     * @return found device, or {@code null}.
     */
    ServiceDefinition getDevice(String address);

    /**
     * Returns the addresses of connected GATT devices.
     *
     * @return list of connected devices.
     */
    List<String> getConnectedClientAddresses();

    /**
     * Adds new service to the GATT server.
     *
     * @param service
     *            service to be added to the server.
     */
    void addService(GattService service);

    /**
     * Creates a new instance of the characteristic for the specified service type.
     *
     * @param serviceUuid
     *            {@link UUID} of the service which characteristic to be created for.
     * @param characteristicUuid
     *            {@link UUID} of the characteristic to be created.
     * @return newly created characteristic.
     */
    BluetoothGattCharacteristicProxy createCharacteristic(UUID serviceUuid, UUID characteristicUuid);

}
