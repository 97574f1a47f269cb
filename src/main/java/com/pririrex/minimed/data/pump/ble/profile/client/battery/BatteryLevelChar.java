/*
 * Declares the client-side API for a battery level GATT characteristic. Each operation comes both
 * as a blocking call that throws GattException and as an RxJava Completable, Single or Flowable.
 * Reads and notifications carry BatteryLevel values, while writes carry only Void. The CccdConfig
 * can be read, observed, updated or written, and notifications can also be toggled directly.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.battery;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * The type arguments follow the method signatures below: the first is the read result, the second
 * the write payload, and the third the notified value.
 */
public interface BatteryLevelChar extends CharacteristicApi<BatteryLevel, Void, BatteryLevel> {

    String CHAR_UUID = "00002A19-0000-1000-8000-00805F9B34FB";

    void write(Void data) throws GattException;

    @Override
    Completable rxWrite(Void data);

    void write(Void data, WriteOptions options) throws GattException;

    Completable rxWrite(Void data, WriteOptions options);

    void read() throws GattException;

    @Override
    Single<BatteryLevel> rxRead();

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
    Flowable<BatteryLevel> rxObserve();

    @Override
    Flowable<BatteryLevel> rxObserveUpdates();

    /**
     * Listeners are typed with the read type first and the notify type second, and here both are
     * BatteryLevel.
     */
    void addListener(Callback<BatteryLevel, BatteryLevel> listener);

    void removeListener(Callback<BatteryLevel, BatteryLevel> listener);
}
