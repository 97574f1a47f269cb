/*
 * Serves one GATT characteristic, identified by its service and characteristic UUIDs, on a shared
 * GattServer. The constructor installs an inner ServerCallback, which answers read, write and
 * descriptor requests that match this characteristic and returns false for all others. Reads pull
 * the current value from the CharacteristicListener; completed writes and CCCD changes are pushed
 * to it. Per-client subscription bits live in the caller-supplied clientConfigs map, keyed by
 * client address. sendNotification sends a payload to subscribed clients and adds to a pending
 * counter, which onNotificationSent decrements under the same lock.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattCharacteristicProxyImpl;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxyImpl;
import ble.format.BleLogFormat;
import gatt.ServiceDefinition;
import app.log.LoggerFactory;
import org.slf4j.Logger;
import payload.BlePayload;
import gatt.CccdConfig;
import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import com.pririrex.minimed.connect.ble.api.gatt.encryption.GattEncryptionException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Server-side handler of a single GATT characteristic. It serves read and write requests of remote clients, keeps
 * their client configuration and sends notifications or indications in the form of {@link BlePayload} instances.
 */
public class GattCharacteristicServer {

    private static final Logger LOG = LoggerFactory.getLogger("BleGattServerChar");
    /**
     * Used both to create the descriptor and to recognise CCCD reads and writes, which are kept
     * per client rather than in the descriptor's stored value.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIGURATION_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    // Maximum length of an attribute value as defined by the Bluetooth ATT protocol.
    private static final int MAX_ATTRIBUTE_VALUE_LENGTH = 512;
    private final ServerCallback serverCallback = new ServerCallback();
    private final GattServer server;
    private final UUID characteristicUuid;
    private final UUID serviceUuid;
    private final int properties;
    private final int permissions;
    /**
     * Keyed by the client's ServiceDefinition UUID string. Entries are added by CCCD writes,
     * removed by onError and cleared by onClosed. The caller's map is stored as given, so the
     * caller sees the same entries.
     */
    private final Map<String, CccdConfig> clientConfigs;
    /**
     * Counts sends that notifyClient accepted and that onNotificationSent has not yet consumed.
     * Guarded by this instance's lock.
     */
    private int pendingNotificationsCount;
    /**
     * Prepared-write state shared by all clients. The buffer collects chunks until onExecuteWrite
     * delivers or discards it, and that method then resets both fields.
     */
    private boolean preparedWriteInProgress;
    private byte[] preparedWriteBuffer;
    private CharacteristicListener listener;

    public GattCharacteristicServer(GattServer server, UUID serviceUuid, UUID characteristicUuid,
                                                 int properties, int permissions, Map<String, CccdConfig> clientConfigs) {
        this.server = server;
        this.server.setCallback(serverCallback);
        this.characteristicUuid = characteristicUuid;
        this.serviceUuid = serviceUuid;
        this.properties = properties;

        this.permissions = permissions;
        this.clientConfigs = clientConfigs;
    }

    /**
     * The descriptor starts with the disabled configuration. CCCD writes go to clientConfigs and
     * never to this descriptor value.
     */
    private static BluetoothGattDescriptorProxy createClientConfigDescriptor() {
        int permissions =
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE;

        BluetoothGattDescriptorProxy clientConfigDescriptor =
                new BluetoothGattDescriptorProxyImpl(CLIENT_CHARACTERISTIC_CONFIGURATION_UUID, permissions);

        byte[] initValue = CccdConfig.disabled().getBytes();
        clientConfigDescriptor.setValue(initValue);

        return clientConfigDescriptor;
    }

    private String formatLogMessage(String message) {
        return "(" + characteristicUuid + ") " + message;
    }

    private static boolean isWriteRangeValid(int offset, byte[] value) {
        // The cast to long stops the sum from overflowing int: offset 2147483000 plus 1000 bytes
        // would wrap negative as an int sum. Example: offset 500 with 20 bytes gives 520, which is
        // over 512 and rejected; offset 500 with 12 bytes gives exactly 512 and is allowed.
        return offset >= 0 && (long) offset + value.length <= MAX_ATTRIBUTE_VALUE_LENGTH;
    }

    /**
     * An unknown client gets a fresh config with notify and indicate both off. This default is not
     * stored, so looking it up never creates a map entry.
     */
    private CccdConfig findClientConfig(String address) {
        if (clientConfigs.containsKey(address)) {
            return this.clientConfigs.get(address);
        }
        // Default.
        return new CccdConfig(false, false);
    }

    private void logDebug(String message, Object... args) {
        LOG.debug(formatLogMessage(message), args);
    }

    private void logTrace(String message, Object... args) {
        LOG.trace(formatLogMessage(message), args);
    }

    private void logWarn(String message, Object... args) {
        LOG.warn(formatLogMessage(message), args);
    }

    BluetoothGattCharacteristicProxy createCharacteristic() {
        BluetoothGattCharacteristicProxy characteristicProxy = new BluetoothGattCharacteristicProxyImpl(
                characteristicUuid, properties, this.permissions);

        // The CCCD is added only when the characteristic can notify or indicate, since clients
        // subscribe through it.
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                || (properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
            characteristicProxy.addDescriptor(createClientConfigDescriptor());
        }

        return characteristicProxy;
    }

    /**
     * Returns configuration for the client specified with {@code address}.
     *
     * @param address
     *            remote address to get config for.
     * @return configuration bits.
     */
    public CccdConfig getClientConfig(String address) {
        return findClientConfig(address);
    }

    public int sendNotification(BlePayload value, boolean shallConfirm, String... clientAddresses)
            throws GattEncryptionException {

        logDebug("sendNotification(characteristic={}, shallConfirm={}, clients={})", value, shallConfirm,
                clientAddresses);

        int count = 0;
        List<String> notifiedDevices;
        // A null or empty address list means every currently connected client. An explicit list is
        // used as given.
        if (clientAddresses != null && clientAddresses.length > 0) {
            notifiedDevices = Arrays.asList(clientAddresses);
        } else {
            notifiedDevices = server.getConnectedClientAddresses();
        }

        for (String address : notifiedDevices) {
            ServiceDefinition device = server.getDevice(address);
            // Addresses the server cannot resolve to a device are skipped and not counted.
            if (device == null) continue;
            CccdConfig clientConfig = findClientConfig(address);
            // An indication needs the client's indicate bit, and a notification needs its notify
            // bit. A client subscribed only to notifications is therefore skipped when
            // shallConfirm is true, and the reverse also holds.
            if (!(shallConfirm && clientConfig.isIndicate())
                    && !(!shallConfirm && clientConfig.isNotify())) {
                logTrace("sendNotification(), client {} is not subscribed, skipping.", address);
                continue;
            }

            BluetoothGattCharacteristicProxy characteristicCopy = server.createCharacteristic(serviceUuid, characteristicUuid);
            characteristicCopy.setValue(value.getValue());

            // Only sends that notifyClient accepts are counted. Each later onNotificationSent
            // consumes one of them.
            if (server.notifyClient(device, characteristicCopy, shallConfirm)) {
                count++;
            }
        }

        // The loop runs without the lock; only the counter update is synchronized, on the same
        // lock onNotificationSent uses. Example: one notification pending plus two successful
        // sends leaves the counter at 3.
        synchronized (this) {
            pendingNotificationsCount += count;
            logDebug("sendNotification(): pendingNotificationsCount={}, total={}", count, pendingNotificationsCount);
            return count;
        }
    }

    /**
     * Sets {@link CharacteristicListener} for this characteristic handler.
     *
     * @param listener
     *            implementation of the listener to be set.
     */
    public void setListener(CharacteristicListener listener) {
        this.listener = listener;
    }


    /**
     * Implementation of the {@link GattServerListener} which communicates the events up the hierarchy of objects.
     */
    class ServerCallback implements GattServerListener {

        private BlePayload readCharacteristicValue(String address) throws GattException {
            if (listener == null) {
                throw new GattException("Not ready to serve the characteristic.");
            }
            return listener.onReadRequest(address);
        }

        /**
         * Both UUIDs must match, because the same characteristic UUID can appear under different
         * services on one server.
         */
        private boolean isSameCharacteristic(BluetoothGattCharacteristicProxy characteristic) {
            return serviceUuid.equals(characteristic.getService().getUuid())
                    && characteristicUuid.equals(characteristic.getUuid());
        }

        /**
         * A descriptor belongs here when its parent characteristic matches. The read and write
         * handlers check the descriptor's own UUID afterwards.
         */
        private boolean isSameDescriptor(BluetoothGattDescriptorProxy descriptor) {
            return serviceUuid.equals(descriptor.getCharacteristic().getService().getUuid())
                    && characteristicUuid.equals(descriptor.getCharacteristic().getUuid());
        }

        private void notifyClientConfigChanged(String address, CccdConfig config) {
            if (listener != null) {
                listener.onClientConfigChanged(address, config);
            }
        }

        /**
         * Only GATT_SUCCESS counts as delivered; every other status is reported as a failure.
         */
        private void notifyNotificationSent(String address, int status) {
            if (listener != null) {
                listener.onNotificationSent(address, status == BluetoothGatt.GATT_SUCCESS);
            }
        }

        /**
         * The error is always null, because rejected writes return early and never call this
         * method.
         */
        private void notifyWriteCompleted(String address, BlePayload characteristic) {
            if (listener != null) {
                listener.onWriteCompleted(null, address, characteristic);
            }
        }

        private void storeClientConfig(String address, CccdConfig config) {
            clientConfigs.put(address, config);
        }

        @Override
        public void onReady() {
            // Nothing to do here.
        }

        @Override
        public boolean onCharacteristicReadRequest(ServiceDefinition device, int requestId, int offset,
                                                   BluetoothGattCharacteristicProxy characteristic) {
            if (isSameCharacteristic(characteristic)) {
                logDebug("handleCharacteristicReadRequest(requestId={}, offset={})", requestId, offset);

                try {
                    // The whole value is fetched from the listener on every request, including
                    // each long-read continuation, and is then sliced at the offset.
                    byte[] payload = readCharacteristicValue(device.getUuid()).getValue();
                    logTrace("handleCharacteristicReadRequest(requestId={}), value={}",
                            requestId, BleLogFormat.bytesToHexArray(payload));

                    // Example: reading a 30-byte value at offset 22 returns the last 8 bytes.
                    // Offset 30 returns an empty array with success, and offset 31 gets
                    // GATT_INVALID_OFFSET.
                    if (offset <= payload.length) {
                        int length = payload.length - offset;
                        byte[] remaining = new byte[length];
                        System.arraycopy(payload, offset, remaining, 0, length);
                        server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, remaining);
                    } else {
                        logWarn("handleCharacteristicReadRequest(requestId={}), offset is out-of-bounds.", requestId);
                        server.sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
                    }
                } catch (GattException e) {
                    // Any failure from the listener or from conversion is answered with
                    // GATT_FAILURE, so the request still gets a response.
                    logWarn("handleCharacteristicReadRequest(requestId={}), failure: " + e.getMessage(), requestId, e);
                    server.sendResponse(device, requestId,
                            BluetoothGatt.GATT_FAILURE, offset, null);
                }

                return true;
            }

            return false;
        }

        @Override
        public boolean onCharacteristicWriteRequest(ServiceDefinition device, int requestId,
                                                    BluetoothGattCharacteristicProxy characteristic, boolean preparedWrite,
                                                    boolean responseNeeded, int offset, byte[] value) {
            if (isSameCharacteristic(characteristic)) {
                logDebug("handleCharacteristicWriteRequest(requestId={}, offset={}, preparedWrite={}, "
                        + "responseNeeded={})", requestId, offset, preparedWrite, responseNeeded);

                // An out-of-range write is answered only when the client asked for a response. It
                // is still reported as handled by returning true.
                if (!isWriteRangeValid(offset, value)
                        || (preparedWrite && preparedWriteBuffer != null
                            && preparedWriteBuffer.length > MAX_ATTRIBUTE_VALUE_LENGTH)) {
                    logWarn("handleCharacteristicWriteRequest(requestId={}), offset is out-of-bounds.", requestId);
                    if (responseNeeded) {
                        server.sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
                    }
                    return true;
                }

                // Prepared writes only accumulate here. The listener sees the data only when
                // onExecuteWrite runs with execute set.
                if (preparedWrite) {
                    // Extend preparedWrite buffer.
                    int newLength = value.length + offset;

                    logTrace("handleCharacteristicWriteRequest(requestId={}), preparedWriteBuffer={}, appending at "
                            + "offset={} value={}", requestId, BleLogFormat.bytesToHexArray(preparedWriteBuffer), offset,
                            BleLogFormat.bytesToHexArray(value));

                    // The buffer grows to cover offset plus length, keeps earlier bytes and
                    // zero-fills any gaps; overlapping chunks overwrite older data. Example:
                    // 18-byte chunks at offsets 0 and 18 leave a 36-byte buffer. A further 4 bytes
                    // at offset 10 keep it at 36 bytes and replace bytes 10 to 13.
                    if (preparedWriteBuffer == null) {
                        preparedWriteBuffer = new byte[newLength];
                        Arrays.fill(preparedWriteBuffer, (byte) 0);
                    } else if (newLength > preparedWriteBuffer.length) {
                        byte[] temp = preparedWriteBuffer;
                        preparedWriteBuffer = new byte[newLength];
                        System.arraycopy(temp, 0, preparedWriteBuffer, 0, temp.length);
                    }
                    System.arraycopy(value, 0, preparedWriteBuffer, offset, value.length);

                    if (responseNeeded) {
                        // The response echoes the received chunk, as a prepare-write response does
                        // in ATT, so the client can check it.
                        server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
                    }

                    // The flag is set only after a chunk has been stored, so onExecuteWrite acts
                    // only when at least one chunk was accepted.
                    preparedWriteInProgress = true;
                } else {
                    // A plain write is delivered as offset zero bytes followed by the value.
                    // Example: offset 2 with 3 bytes gives a 5-byte payload that starts with two
                    // zeros.
                    byte[] payload = new byte[value.length + offset];
                    Arrays.fill(payload, (byte) 0);
                    System.arraycopy(value, 0, payload, offset, value.length);

                    if (responseNeeded) {
                        // The response goes out before the listener runs, so the acknowledgement
                        // does not wait on listener code.
                        server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
                    }

                    notifyWriteCompleted(device.getUuid(), new BlePayload(payload));
                }

                return true;
            }

            return false;
        }

        @Override
        public boolean onDescriptorReadRequest(ServiceDefinition device, int requestId, int offset,
                                               BluetoothGattDescriptorProxy descriptor) {
            if (isSameDescriptor(descriptor)) {
                logDebug("handleDescriptorRead(requestId={}, offset={})", requestId, offset);

                byte[] payload;
                // CCCD reads answer from the per-client map, not from the descriptor's stored
                // value, so each client sees its own subscription state.
                if (CLIENT_CHARACTERISTIC_CONFIGURATION_UUID.equals(descriptor.getUuid())) {
                    // Modify according to the client config.
                    CccdConfig clientConfig = findClientConfig(device.getUuid());
                    logDebug("handleDescriptorRead(requestId={}), config descriptor for client {} is {}", requestId,
                            device, clientConfig);

                    payload = clientConfig.getBytes();
                } else {
                    payload = descriptor.getValue();
                }

                // Uses the same offset slicing as characteristic reads: an offset equal to the
                // length returns an empty array with success.
                if (offset <= payload.length) {
                    int length = payload.length - offset;
                    byte[] remaining = new byte[length];
                    System.arraycopy(payload, offset, remaining, 0, length);
                    server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, remaining);
                } else {
                    logWarn("handleDescriptorRead(requestId={}), offset is out-of-bounds.", requestId);
                    server.sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
                }

                return true;
            }

            return false;
        }

        @Override
        public boolean onDescriptorWriteRequest(ServiceDefinition device, int requestId,
                                                BluetoothGattDescriptorProxy descriptor, boolean preparedWrite,
                                                boolean responseNeeded, int offset, byte[] value) {
            if (isSameDescriptor(descriptor)) {
                logDebug("handleDescriptorWrite(requestId={}, preparedWrite={}, responseNeeded={}, offset={})",
                        requestId, preparedWrite, responseNeeded, offset);

                // Prepared writes are refused, and the responses on this path are sent even when
                // responseNeeded is false.
                if (preparedWrite) {
                    logWarn("handleDescriptorWrite(requestId={}): prepared write is not supported.", requestId);
                    server.sendResponse(device, requestId, BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED, offset, null);
                } else if (!isWriteRangeValid(offset, value)) {
                    logWarn("handleDescriptorWrite(requestId={}), offset is out-of-bounds.", requestId);
                    server.sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
                } else {
                    // The value is placed at the offset in a zero-filled array, as for plain
                    // characteristic writes. This array is what gets parsed or stored.
                    byte[] descriptorValue = new byte[value.length + offset];
                    Arrays.fill(descriptorValue, (byte) 0);
                    System.arraycopy(value, 0, descriptorValue, offset, value.length);

                    // A CCCD write changes only the writing client's entry and notifies the
                    // listener. Any other descriptor of this characteristic has its single stored
                    // value replaced, for all clients.
                    if (CLIENT_CHARACTERISTIC_CONFIGURATION_UUID.equals(descriptor.getUuid())) {
                        CccdConfig newConfig = CccdConfig.fromBytes(descriptorValue);
                        logDebug("handleDescriptorWrite(requestId={}), updating config for client {} to {}.",
                                requestId, device, newConfig);

                        // Save the new value and notify.
                        String address = device.getUuid();
                        storeClientConfig(address, newConfig);
                        notifyClientConfigChanged(address, newConfig);
                    } else {
                        descriptor.setValue(descriptorValue);
                    }

                    // The success response echoes the padded value, including any leading zeros
                    // from a non-zero offset.
                    server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, descriptorValue);
                }

                return true;
            }

            return false;
        }

        @Override
        public void onError(String address) {
            // Drops the client's subscription, so a later sendNotification treats that client as
            // unsubscribed.
            clientConfigs.remove(address);
        }

        @Override
        public void onClosed() {
            // All subscriptions are forgotten, so a client is notified again only after it writes
            // the CCCD again.
            clientConfigs.clear();
        }

        @Override
        public void onExecuteWrite(ServiceDefinition device, int requestId, boolean execute) {
            // Acts only when onCharacteristicWriteRequest has queued at least one chunk.
            if (preparedWriteInProgress) {
                logDebug("handleExecuteWrite(requestId={}, execute={}), preparedWriteBuffer={}", requestId, execute,
                        BleLogFormat.bytesToHexArray(preparedWriteBuffer));

                // When execute is false the queue is cancelled: the buffer is discarded without
                // reaching the listener. The client still gets a success response, and the state
                // is reset either way for the next prepared write.
                if (execute) {
                    notifyWriteCompleted(device.getUuid(), new BlePayload(preparedWriteBuffer));
                }

                server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, new byte[0]);
                preparedWriteBuffer = null;
                preparedWriteInProgress = false;
            }
        }

        @Override
        public boolean onNotificationSent(ServiceDefinition device, int status) {
            boolean found = false;

            // Same lock as the one guarding the counter in sendNotification().
            synchronized (GattCharacteristicServer.this) {
                // The counter never goes below zero. A confirmation with nothing pending returns
                // false and is not passed to the listener. The status is only counted, not matched
                // to a particular send.
                if (pendingNotificationsCount > 0) {
                    logDebug("handleNotificationSent(device={}, status={}, totalPendingNotificationsCount={})",
                            device, status, pendingNotificationsCount);
                    pendingNotificationsCount--;
                    found = true;
                }
            }

            if (found) {
                // The listener runs after the lock is released, so listener code never holds it.
                notifyNotificationSent(device.getUuid(), status);
            }

            return found;
        }
    }

    /**
     * An event listener interface to be notified of on-going events on a Characteristic.
     */
    public interface CharacteristicListener {

        /**
         * Called when a remote device completes a Characteristic write request.
         *
         * @param error
         *            if {@code null}, operation was successful, otherwise an error information.
         * @param address
         *            remote address of the writing client.
         * @param characteristic
         *            written value of the characteristic.
         */
        void onWriteCompleted(GattException error, String address, BlePayload characteristic);

        /**
         * Notification of notification confirmation from a remote device.
         *
         * @param address
         *            remote address of the notified client.
         * @param success
         *            status of notification: {@code true} means delivery was successful.
         */
        void onNotificationSent(String address, boolean success);

        /**
         * Called when a remote client attempted to read the value of the Characteristic.
         *
         * @param address
         *            remote address of the reading client.
         * @return the read characteristic packet.
         * @throws GattException
         *             thrown to indicate that an error occurred during characteristic read.
         */
        BlePayload onReadRequest(String address) throws GattException;

        /**
         * Called when a remote device sets the configuration bits.
         *
         * @param address
         *            remote address of the client.
         * @param config
         *            device configuration bits.
         */
        void onClientConfigChanged(String address, CccdConfig config);
    }
}
