/*
 * Declares the client contract for the record access control point. The app writes IddRacpRequest
 * values and gets IddRacpResponse values back through the notification side, while a read yields
 * only Void. Because answers come only through rxObserve, rxObserveUpdates or a listener, a caller
 * needs that path set up and notifications enabled to see the outcome of any request it writes.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpRequest;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpResponse;

import gatt.CccdConfig;
import gatt.WriteOptions;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Insulin Delivery Record Access Control Point characteristic.
 */
public interface IddRecordAccessControlPointChar extends CharacteristicApi<Void, IddRacpRequest, IddRacpResponse> {

    /**
     * Identifies this characteristic during service discovery; it has to equal the peripheral's
     * UUID character for character, apart from letter case.
     */
    String CHAR_UUID = "00002A52-0000-1000-8000-00805F9B34FB";

    void removeListener(Callback<Void, IddRacpResponse> listener);
    void addListener(Callback<Void, IddRacpResponse> listener);

    /**
     * Blocking write of a single request, which raises GattException on failure; the rxWrite
     * overloads report the same failure as an error on the Completable.
     */
    void write(IddRacpRequest value) throws GattException;
    @Override
    Completable rxWrite(IddRacpRequest value);
    void write(IddRacpRequest value, WriteOptions options) throws GattException;
    Completable rxWrite(IddRacpRequest value, WriteOptions options);

    void writeConfiguration(CccdConfig configData) throws GattException;
    @Override
    Completable rxWriteConfiguration(CccdConfig configData);
    void readConfiguration() throws GattException;
    Flowable<CccdConfig> rxObserveConfiguration();
    void updateConfiguration(CccdConfig configData) throws GattException;
    Completable rxUpdateConfiguration(CccdConfig configData);

    void read() throws GattException;
    @Override
    Single<Void> rxRead();

    @Override
    void enableNotificationsIgnoreErrors(boolean enable);
    @Override
    void enableNotifications(boolean enable) throws GattException;

    @Override
    Flowable<IddRacpResponse> rxObserve();

    @Override
    Flowable<IddRacpResponse> rxObserveUpdates();
}
