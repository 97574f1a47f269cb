/*
 * Declares the client API for the CGM specific ops control point. A CgmSocpRequest is written, and
 * CgmSocpResponse values arrive as notifications through rxObserve, rxObserveUpdates or a
 * listener, while reads are typed Void. Writes exist with and without WriteOptions, both as
 * blocking calls that throw GattException and as Completables. The CccdConfig methods read,
 * observe, update or write the notification configuration.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpRequest;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpResponse;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * The type arguments are read Void, write CgmSocpRequest and notify CgmSocpResponse, matching
 * rxRead, rxWrite and rxObserve.
 */
public interface CgmSocpChar extends CharacteristicApi<Void, CgmSocpRequest, CgmSocpResponse> {

    String CHAR_UUID = "00002AAC-0000-1000-8000-00805F9B34FB";

    void write(CgmSocpRequest data) throws GattException;

    @Override
    Completable rxWrite(CgmSocpRequest data);

    void write(CgmSocpRequest data, WriteOptions options) throws GattException;

    Completable rxWrite(CgmSocpRequest data, WriteOptions options);

    void read() throws GattException;

    @Override
    Single<Void> rxRead();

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
    Flowable<CgmSocpResponse> rxObserve();

    @Override
    Flowable<CgmSocpResponse> rxObserveUpdates();

    /**
     * A listener receives Void on the read side and CgmSocpResponse on the notification side.
     */
    void addListener(Callback<Void, CgmSocpResponse> listener);

    void removeListener(Callback<Void, CgmSocpResponse> listener);
}
