/*
 * Wraps a GattCharacteristicServer so that callers work with typed values instead of raw payloads.
 * Outgoing notifications are packed with the notification converter. Characteristic events pass
 * through an inner adapter that unpacks written values and packs read responses before they reach
 * the registered listener. The adapter is installed on the wrapped server in the constructor, so
 * events that arrive before registerListener are dropped, and a read that arrives then fails. The
 * listener reference is written and read under this object's lock.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

import payload.BlePayload;
import gatt.CccdConfig;
import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.Converter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.TypeConversionException;
import com.pririrex.minimed.connect.ble.api.gatt.encryption.GattEncryptionException;

/**
 * Characteristic server that converts values to and from {@link BlePayload}s with the specified converters, so that
 * callers don't have to use the converters explicitly.
 */
public class ConvertingCharacteristicServer<R, W, U> implements GattServerApi<R, W, U> {

    private final GattCharacteristicServer server;
    private final Converter<R> readConverter;
    private final Converter<W> writeConverter;
    private final Converter<U> notificationConverter;
    private GattServerApi.Listener<R, W> callback;

    public ConvertingCharacteristicServer(GattCharacteristicServer server, Converter<R> readConverter,
            Converter<W> writeConverter, Converter<U> notificationConverter) {

        this.server = server;
        this.server.setListener(new ListenerAdapter());
        this.readConverter = readConverter;
        this.writeConverter = writeConverter;
        this.notificationConverter = notificationConverter;
    }

    @Override
    public synchronized void registerListener(GattServerApi.Listener<R, W> listener) {
        this.callback = listener;
    }

    @Override
    public GattCharacteristicServer getConverter() {
        return server;
    }

    @Override
    public int writeValue(U value, boolean shallConfirm, String... clientIds)
            throws TypeConversionException, GattEncryptionException {

        // Conversion happens before anything is sent, so a TypeConversionException propagates with
        // no client notified. The returned count is the number of clients that the wrapped server
        // accepted a send for.
        BlePayload payload = notificationConverter.pack(value);
        return server.sendNotification(payload, shallConfirm, clientIds);
    }

    @Override
    public CccdConfig getCharacteristic(String deviceId) {
        return server.getClientConfig(deviceId);
    }

    /**
     * Forwards the characteristic events to the registered {@link GattServerApi.Listener}, converting the values.
     */
    private class ListenerAdapter implements GattCharacteristicServer.CharacteristicListener {

        /**
         * Takes the same outer-instance lock that registerListener holds, so a listener set on
         * another thread is seen here.
         */
        private GattServerApi.Listener<R, W> getCallback() {
            synchronized (ConvertingCharacteristicServer.this) {
                return callback;
            }
        }

        @Override
        public void onWriteCompleted(GattException error, String address, BlePayload characteristic) {
            // On success the written bytes are unpacked with the write converter. If the write
            // failed or unpacking fails, the listener receives a non-null exception and a null
            // value, never a partly converted value.
            W value = null;
            GattException hiddenException = error;

            if (error == null) {
                try {
                    value = writeConverter.unpack(characteristic); // Write command converter is used.
                } catch (TypeConversionException e) {
                    hiddenException = new GattException("Failed to pack the value into payload", e);
                }
            }

            GattServerApi.Listener<R, W> callback = getCallback();
            if (callback != null) {
                callback.onError(hiddenException, address, value);
            }
        }

        @Override
        public void onNotificationSent(String address, boolean success) {
            GattServerApi.Listener<R, W> callback = getCallback();
            if (callback != null) {
                // The delivery result of a notification or indication is passed on through
                // onConnectionChanged together with the client address.
                callback.onConnectionChanged(address, success);
            }
        }

        @Override
        public BlePayload onReadRequest(String address) throws GattException {
            // With no listener there is nothing to supply a value, so the read becomes a
            // GattException, which the characteristic server answers with GATT_FAILURE.
            final R value;
            GattServerApi.Listener<R, W> callback = getCallback();
            if (callback != null) {
                value = callback.getValue(address);
            } else {
                throw new GattException("Read request can't be handled.");
            }

            try {
                return readConverter.pack(value);
            } catch (TypeConversionException e) {
                throw new GattException("Failed to pack the value into payload", e);
            }
        }

        @Override
        public void onClientConfigChanged(String address, CccdConfig config) {
            GattServerApi.Listener<R, W> callback = getCallback();
            if (callback != null) {
                // CCCD changes are forwarded unchanged, because configuration bits need no
                // conversion.
                callback.onCharacteristicUpdate(address, config);
            }
        }
    }
}
