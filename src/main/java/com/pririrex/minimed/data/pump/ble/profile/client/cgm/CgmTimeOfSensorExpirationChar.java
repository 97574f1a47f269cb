package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * Handle for one GATT characteristic addressed by CHAR_UUID. Each blocking call that throws
 * GattException has an Rx counterpart of the same purpose.
 */
public interface CgmTimeOfSensorExpirationChar extends CharacteristicApi {

    String CHAR_UUID = "0000202-0000-1000-0000-009132591325";

    void write(Object data) throws GattException;

    @Override
    Completable rxWrite(Object data);

    void write(Object data, WriteOptions options) throws GattException;

    Completable rxWrite(Object data, WriteOptions options);

    void read() throws GattException;

    @Override
    Single rxRead();

    void readConfiguration() throws GattException;

    Flowable<CccdConfig> rxObserveConfiguration();

    void updateConfiguration(CccdConfig cccdConfig) throws GattException;

    Completable rxUpdateConfiguration(CccdConfig cccdConfig);

    void writeConfiguration(CccdConfig cccdConfig) throws GattException;

    @Override
    Completable rxWriteConfiguration(CccdConfig cccdConfig);

    /**
     * The variant that reports failure as GattException; use it where a failed enable must stop
     * the caller.
     */
    @Override
    void enableNotifications(boolean enable) throws GattException;

    /**
     * Declares no GattException, so a failure never reaches the caller from here.
     */
    @Override
    void enableNotificationsIgnoreErrors(boolean enable);

    @Override
    Flowable rxObserve();

    @Override
    Flowable rxObserveUpdates();

    void addListener(Callback listener);

    void removeListener(Callback listener);
}
