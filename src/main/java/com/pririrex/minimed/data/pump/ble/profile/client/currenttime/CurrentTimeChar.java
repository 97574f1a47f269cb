/*
 * Declares the client operations on one characteristic that carries CurrentTime values. Each
 * operation comes in two styles: blocking methods that throw GattException, and RxJava methods
 * that return Single, Completable or Flowable. Reads, observations and listener callbacks produce
 * CurrentTime, while writes take Void, so the caller supplies no data to a write. Notification
 * state is handled through the CCCD configuration methods, which can be read, observed, updated or
 * written.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.currenttime;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.CurrentTime;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

public interface CurrentTimeChar extends CharacteristicApi<CurrentTime, Void, CurrentTime> {

    /**
     * This is the Bluetooth SIG Current Time characteristic (0x2A2B), written in full on the
     * Bluetooth base UUID.
     */
    String CHAR_UUID = "00002A2B-0000-1000-8000-00805F9B34FB";

    void read() throws GattException;

    @Override
    Single<CurrentTime> rxRead();

    /**
     * Unlike enableNotifications, this variant declares no GattException, so a caller gets no
     * checked failure from it.
     */
    @Override
    void enableNotificationsIgnoreErrors(boolean enableNotifications);

    @Override
    void enableNotifications(boolean enable) throws GattException;

    @Override
    Flowable<CurrentTime> rxObserve();

    @Override
    Flowable<CurrentTime> rxObserveUpdates();

    void readConfiguration() throws GattException;

    Flowable<CccdConfig> rxObserveConfiguration();

    void updateConfiguration(CccdConfig config) throws GattException;

    Completable rxUpdateConfiguration(CccdConfig config);

    void writeConfiguration(CccdConfig config) throws GattException;

    @Override
    Completable rxWriteConfiguration(CccdConfig config);

    void write(Void value) throws GattException;

    /**
     * WriteOptions lets a caller change how a single write is sent. The overload without it leaves
     * that choice to the implementation.
     */
    void write(Void value, WriteOptions writeOptions) throws GattException;

    @Override
    Completable rxWrite(Void value);

    Completable rxWrite(Void value, WriteOptions writeOptions);

    void addListener(CharacteristicApi.Callback<CurrentTime, CurrentTime> listener);

    void removeListener(CharacteristicApi.Callback<CurrentTime, CurrentTime> listener);
}
