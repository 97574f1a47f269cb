package com.pririrex.minimed.data.pump.ble.profile.client.historytrace;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpResponse;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * Slice Record Access Control Point Characteristic
 */
public interface SliceRecordAccessControlPointChar extends CharacteristicApi<Void, SliceRacpCommand, SliceRacpResponse> {

    /**
     * The short value 0x2A52 is placed inside the Bluetooth base UUID. The other characteristics
     * in this package use a different shared suffix instead. Observing and reading return raw
     * types, so callers must cast the emitted values. write(Object) takes any object, so a wrong
     * argument type is not caught at compile time.
     */
    String CHAR_UUID = "00002A52-0000-1000-8000-00805F9B34FB";

    /**
     * Returns an observable of the characteristic.
     */
    @Override
    Flowable<SliceRacpResponse> rxObserve();

    /**
     * read Slice Record Access Control Point characteristic value.
     */
    void read() throws GattException;

    /**
     * Returns {@link Single} which completes with characteristic value,
     * or completes exceptionally on error.
     */
    @Override
    Single<Void> rxRead();

    /**
     * Returns an observable of the characteristic updates.
     */
    @Override
    Flowable<SliceRacpResponse> rxObserveUpdates();

    /**
     * Write data to Slice Record Access Control Point Characteristic.
     */
    void write(SliceRacpCommand data) throws GattException;

    /**
     * Write data to Slice Record Access Control Point Characteristic,
     * with additional {@link WriteOptions}.
     */
    void write(SliceRacpCommand data, WriteOptions options) throws GattException;

    /**
     * Returns {@link io.reactivex.Completable} which completes on successful write to the characteristic,
     * or completes exceptionally on any error.
     */
    @Override
    io.reactivex.Completable rxWrite(SliceRacpCommand data);

    /**
     * Returns {@link io.reactivex.Completable} which completes on successful
     * write to the characteristic, with additional {@link WriteOptions},
     * or completes exceptionally on any error.
     */
    io.reactivex.Completable rxWrite(SliceRacpCommand data, WriteOptions options);

    /**
     * enable value indication from the Slice Record Access Control Point Characteristic
     */
    @Override
    void enableNotifications(boolean enable) throws GattException;

    /**
     * enable value indication from the Slice Record Access Control Point Characteristic,
     * ignoring any error.
     */
    @Override
    void enableNotificationsIgnoreErrors(boolean enable);

    /**
     * add listener to observe updates
     */
    void addListener(CharacteristicApi.Callback<Void, SliceRacpResponse> callback);

    /**
     * removes the listener.
     */
    void removeListener(CharacteristicApi.Callback<Void, SliceRacpResponse> callback);


    /**
     * read Slice Record Access Control Point Characteristic Configuration Value.
     */
    void readConfiguration() throws GattException;

    /**
     * update Slice Record Access Control Point Configuration Characteristic.
     */
    void updateConfiguration(CccdConfig data) throws GattException;

    /**
     * write data to Slice Record Access Control Point Configuration Characteristic.
     */
    void writeConfiguration(CccdConfig data) throws GattException;

    /**
     * Returns an observable, when it's subscribed to
     * reads value for Slice Record Access Control Point
     * Configuration Characteristic.
     */
     Flowable<CccdConfig> rxObserveConfiguration();

    /**
     * Returns {@link io.reactivex.Completable} which completes on successful update of the configuration,
     * with data provided in {@link CccdConfig}, or completes exceptionally on any error.
     */
     io.reactivex.Completable rxUpdateConfiguration(CccdConfig data);


    /**
     * Returns {@link io.reactivex.Completable} which completes on successful write of configuration char,
     * or completes exceptionally on any error.
     */
    @Override
    io.reactivex.Completable rxWriteConfiguration(CccdConfig data);

}
