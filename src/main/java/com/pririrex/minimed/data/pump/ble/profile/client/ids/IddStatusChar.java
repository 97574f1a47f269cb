package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.CharacteristicApi;

import gatt.CccdConfig;
import gatt.WriteOptions;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Contains IDD Status information
 */

public interface IddStatusChar extends CharacteristicApi {

    /**
     * Shares its base with the other Idd characteristics here except the record access control
     * point; only the leading part differs.
     */
    String CHAR_UUID = "00000102-0000-1000-0000-009132591325";

    void removeListener(Callback listener);
    void addListener(Callback listener);

    void write(Object value) throws GattException;
    @Override
    Completable rxWrite(Object value);
    void write(Object value, WriteOptions options) throws GattException;
    Completable rxWrite(Object value, WriteOptions options);

    void writeConfiguration(CccdConfig configData) throws GattException;
    @Override
    Completable rxWriteConfiguration(CccdConfig configData);
    /**
     * Returns no value. The configuration itself is exposed only through rxObserveConfiguration in
     * this interface.
     */
    void readConfiguration() throws GattException;
    Flowable<CccdConfig> rxObserveConfiguration();
    void updateConfiguration(CccdConfig configData) throws GattException;
    Completable rxUpdateConfiguration(CccdConfig configData);

    void read() throws GattException;
    @Override
    Single rxRead();

    @Override
    void enableNotificationsIgnoreErrors(boolean enable);
    @Override
    void enableNotifications(boolean enable) throws GattException;

    @Override
    Flowable rxObserve();

    @Override
    Flowable rxObserveUpdates();
}
