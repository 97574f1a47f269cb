package com.pririrex.minimed.data.pump.ble.profile.client.historytrace;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * Slice Record Characteristic
 */
public interface SliceRecordChar extends CharacteristicApi<Void, Void, SliceRecord> {

    /**
     * This must match the UUID the peer exposes for this characteristic. It shares its suffix with
     * the repository control point UUIDs and differs only in the first group (0350). Only
     * rxObserveConfiguration() is typed. The other observe and read methods return raw types whose
     * values callers must cast.
     */
    String CHAR_UUID = "00000350-0000-1000-0000-009132591325";

    /**
     * Returns an observable of the characteristic.
     */
    @Override
    Flowable<SliceRecord> rxObserve();

    /**
     * read characteristic value.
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
    Flowable<SliceRecord> rxObserveUpdates();

    /**
     * Write data to the characteristic.
     */
    void write(Void data) throws GattException;

    /**
     * Write data to the characteristic,
     * with additional {@link WriteOptions}.
     */
    void write(Void data, WriteOptions options) throws GattException;

    /**
     * Returns {@link io.reactivex.Completable} which completes on successful write to the characteristic,
     * or completes exceptionally on any error.
     */
    @Override
    io.reactivex.Completable rxWrite(Void data);

    /**
     * Returns {@link io.reactivex.Completable} which completes on successful write to the characteristic,
     * with additional {@link WriteOptions},
     * or completes exceptionally on any error.
     */
    io.reactivex.Completable rxWrite(Void data, WriteOptions options);

    /**
     * enable value indication from the characteristic
     */
    @Override
    void enableNotifications(boolean enable) throws GattException;

    /**
     * enable value indication from the characteristic,
     * ignoring any error.
     */
    @Override
    void enableNotificationsIgnoreErrors(boolean enable);

    /**
     * add listener to observe updates.
     */
    void addListener(CharacteristicApi.Callback<Void, SliceRecord> callback);

    /**
     * removes the listener.
     */
    void removeListener(CharacteristicApi.Callback<Void, SliceRecord> callback);

    /**
     * read characteristic configuration value.
     */
    void readConfiguration() throws GattException;

    /**
     * update configuration characteristic.
     */
    void updateConfiguration(CccdConfig data) throws GattException;

    /**
     * write data to configuration characteristic.
     */
    void writeConfiguration(CccdConfig data) throws GattException;

    /**
     * Returns an observable, when it's subscribed to reads and returns value for Configuration Characteristic.
     */
    Flowable<CccdConfig> rxObserveConfiguration();

    /**
     * Returns {@link io.reactivex.Completable} which completes on successful
     * update of the configuration, with data provided in
     * {@link CccdConfig}, or completes exceptionally on any error.
     */
    io.reactivex.Completable rxUpdateConfiguration(CccdConfig data);


    /**
     * Returns {@link io.reactivex.Completable} which completes on successful write of configuration char,
     * or completes exceptionally on any error.
     */
    @Override
    io.reactivex.Completable rxWriteConfiguration(CccdConfig data);

}
