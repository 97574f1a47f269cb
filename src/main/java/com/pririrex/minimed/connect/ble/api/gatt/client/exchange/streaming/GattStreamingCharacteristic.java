package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * A GATT characteristic client API exchanging byte array data.
 */
public interface GattStreamingCharacteristic extends CharacteristicApi<Void, byte[], byte[]> {

    /**
     * Add given callback into this characteristic listener list.
     *
     * @param callback to add
     */
    void addListener(Callback<Void, byte[]> callback);

    /**
     * Enables notifications on this characteristic.
     *
     * @param force flag passed to the operation
     * @throws GattException in case of error while write operation
     */
    @Override
    void enableNotifications(boolean force) throws GattException;

    /**
     * Enables notifications on this characteristic.
     * Ignores errors.
     *
     * @param force flag passed to the operation
     */
    @Override
    void enableNotificationsIgnoreErrors(boolean force);

    /**
     * Reads this characteristic value.
     *
     * @throws GattException in case of error while read operation
     */
    void read() throws GattException;

    /**
     * Reads this characteristic configuration.
     *
     * @throws GattException in case of error while read operation
     */
    void readConfiguration() throws GattException;

    /**
     * Remove given callback from this characteristic listener list.
     *
     * @param callback to remove
     */
    void removeListener(Callback<Void, byte[]> callback);

    /**
     * Observes this characteristic.
     *
     * @return the observer
     */
    @Override
    Flowable<byte[]> rxObserve();

    /**
     * Observes the characteristic configuration.
     *
     * @return the observer
     */
    Flowable<CccdConfig> rxObserveConfiguration();

    /**
     * Observes updates of this characteristic.
     *
     * @return the observer
     */
    @Override
    Flowable<byte[]> rxObserveUpdates();

    /**
     * Reads this characteristic once.
     *
     * @return the observer
     */
    @Override
    Single<Void> rxRead();

    /**
     * Updates the characteristic configuration.
     *
     * @param configuration to write
     * @return the observer
     */
    Completable rxUpdateConfiguration(CccdConfig configuration);

    /**
     * Writes the given data into this characteristic.
     *
     * @param bytes to write
     * @return the observer
     */
    @Override
    Completable rxWrite(byte[] bytes);

    /**
     * Writes the given data into this characteristic.
     *
     * @param bytes to write
     * @param options to write
     * @return the observer
     */
    Completable rxWrite(byte[] bytes, WriteOptions options);

    /**
     * Writes the characteristic configuration.
     *
     * @param configuration to write
     * @return the observer
     */
    @Override
    Completable rxWriteConfiguration(CccdConfig configuration);

    /**
     * Updates this characteristic configuration.
     *
     * @param configuration to write
     * @throws GattException in case of error while write operation
     */
    void updateConfiguration(CccdConfig configuration) throws GattException;

    /**
     * Write the given data into this characteristic.
     *
     * @param data to write
     * @throws GattException in case of error while write operation
     */
    void write(byte[] data) throws GattException;

    /**
     * Write the given data into this characteristic.
     *
     * @param data to write
     * @param options to write
     * @throws GattException in case of error while write operation
     */
    void write(byte[] data, WriteOptions options) throws GattException;

    /**
     * Writes this characteristic configuration.
     *
     * @param config to write
     * @throws GattException in case of error while write operation
     */
    void writeConfiguration(CccdConfig config) throws GattException;
}
