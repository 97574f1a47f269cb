/*
 * Declares the client API for the CGM time of sensor expiration characteristic, identified by
 * CHAR_UUID. A read yields a CgmTimeOfSensorExpiration through rxRead(), writes take Void and
 * notifications emit Void. The blocking methods throw GattException, and their Rx twins return a
 * Completable, Single or Flowable. The CccdConfig can be read, observed, updated or written.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfSensorExpiration;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * The type arguments are read CgmTimeOfSensorExpiration, write Void and notify Void.
 */
public interface CgmTimeOfSensorExpirationChar extends CharacteristicApi<CgmTimeOfSensorExpiration, Void, Void> {

    String CHAR_UUID = "0000202-0000-1000-0000-009132591325";

    void write(Void data) throws GattException;

    @Override
    Completable rxWrite(Void data);

    void write(Void data, WriteOptions options) throws GattException;

    Completable rxWrite(Void data, WriteOptions options);

    void read() throws GattException;

    @Override
    Single<CgmTimeOfSensorExpiration> rxRead();

    void readConfiguration() throws GattException;

    Flowable<CccdConfig> rxObserveConfiguration();

    void updateConfiguration(CccdConfig cccdConfig) throws GattException;

    Completable rxUpdateConfiguration(CccdConfig cccdConfig);

    void writeConfiguration(CccdConfig cccdConfig) throws GattException;

    @Override
    Completable rxWriteConfiguration(CccdConfig cccdConfig);

    @Override
    void enableNotifications(boolean enable) throws GattException;

    @Override
    void enableNotificationsIgnoreErrors(boolean enable);

    @Override
    Flowable<Void> rxObserve();

    @Override
    Flowable<Void> rxObserveUpdates();

    /**
     * Callbacks are typed with the read type first and the notify type second, here
     * CgmTimeOfSensorExpiration and Void.
     */
    void addListener(Callback<CgmTimeOfSensorExpiration, Void> listener);

    void removeListener(Callback<CgmTimeOfSensorExpiration, Void> listener);
}
