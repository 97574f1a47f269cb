package com.pririrex.minimed.connect.ble.api.gatt.server;

import gatt.CccdConfig;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.TypeConversionException;
import com.pririrex.minimed.connect.ble.api.gatt.encryption.GattEncryptionException;

/**
 * @param <R> Type of the value returned by getValue().
 * @param <W> Type of the value passed to the <i>onError()</i> callback.
 * @param <U> Type of the value to write.
 */
public interface GattServerApi<R, W, U> {

    /**
     * Register a GattServerListener listener for callback events.
     * @param gattServerListener the GattServerListener.
     */
    void registerListener(Listener<R, W> gattServerListener);

    GattCharacteristicServer getConverter();

    /**
     * clientAddresses is varargs, so it may be passed empty. Conversion and encryption failures
     * reach the caller as checked exceptions.
     */
    int writeValue(U valueToWrite, boolean needNotify, String... clientAddresses)
            throws TypeConversionException, GattEncryptionException;

    CccdConfig getCharacteristic(String serviceUuid);

    /**
     * @param <R> Type of the value returned by getValue().
     * @param <W> Type of the value passed to the <i>onError()</i> callback.
     */
    interface Listener<R, W> {

        void onConnectionChanged(String address, boolean connected);

        void onCharacteristicUpdate(String address, CccdConfig readValue);

        /**
         * Called with a client address and returns the R value for that client.
         */
        R getValue(String address);

        void onError(GattException gattException, String address, W value);
    }
}
