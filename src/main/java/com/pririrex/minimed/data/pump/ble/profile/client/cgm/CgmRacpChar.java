/*
 * Declares the client API for the CGM record access control point. Requests are written as
 * CgmRacpRequest, and answers arrive as CgmRacpResponse notifications through rxObserve,
 * rxObserveUpdates or listeners, while reads are typed Void. Each write has a blocking form that
 * throws GattException and a Completable form, with or without WriteOptions. The CccdConfig
 * methods manage the notification configuration.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpRequest;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpResponse;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * The type arguments are read Void, write CgmRacpRequest and notify CgmRacpResponse, as the
 * overridden signatures show.
 */
public interface CgmRacpChar extends CharacteristicApi<Void, CgmRacpRequest, CgmRacpResponse> {

    String CHAR_UUID = "00002A52-0000-1000-8000-00805F9B34FB";

    void write(CgmRacpRequest data) throws GattException;

    @Override
    Completable rxWrite(CgmRacpRequest data);

    void write(CgmRacpRequest data, WriteOptions options) throws GattException;

    Completable rxWrite(CgmRacpRequest data, WriteOptions options);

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
    Flowable<CgmRacpResponse> rxObserve();

    @Override
    Flowable<CgmRacpResponse> rxObserveUpdates();

    /**
     * A listener sees Void on the read side and CgmRacpResponse on the notification side, which
     * mirrors the characteristic's type arguments.
     */
    void addListener(Callback<Void, CgmRacpResponse> listener);

    void removeListener(Callback<Void, CgmRacpResponse> listener);
}
