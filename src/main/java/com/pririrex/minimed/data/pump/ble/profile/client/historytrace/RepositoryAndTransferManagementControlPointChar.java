package com.pririrex.minimed.data.pump.ble.profile.client.historytrace;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpResponse;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * Repository And Transfer Management Control Point Characteristic
 */
public interface RepositoryAndTransferManagementControlPointChar extends CharacteristicApi<Void, RtmcpCommand, RtmcpResponse> {

    /**
     * This must match the UUID the peer exposes for this characteristic. It is not built on the
     * Bluetooth base UUID. It shares its suffix with the slice record and repository management
     * UUIDs and differs only in the first group (0360). rxObserve(), rxObserveUpdates() and
     * rxRead() use raw types, so callers receive untyped values and must cast them. write(Object)
     * accepts any object, so the compiler cannot catch a wrong argument type.
     */
    String CHAR_UUID = "00000360-0000-1000-0000-009132591325";

    /**
     * Returns an observable of the characteristic.
     */
    @Override
    Flowable<RtmcpResponse> rxObserve();

    /**
     * Returns an observable of the characteristic updates.
     */
    @Override
    Flowable<RtmcpResponse> rxObserveUpdates();

    /**
     * read Repository And Transfer Management Control Point Characteristic Value.
     */
    void read() throws GattException;

    /**
     * Returns {@link Single} which completes with characteristic value,
     * or completes exceptionally on error.
     */
    @Override
    Single<Void> rxRead();

    /**
     * write data to Repository And Transfer Management Control Point Characteristic.
     */
    void write(RtmcpCommand parameter) throws GattException;

    /**
     * write data to Repository And Transfer Management Control Point Characteristic,
     * with additional {@link WriteOptions}.
     */
    void write(RtmcpCommand parameter, WriteOptions options) throws GattException;

    /**
     * Returns {@link io.reactivex.Completable} which completes on successful write to the characteristic,
     * or completes exceptionally on any error.
     */
    @Override
    io.reactivex.Completable rxWrite(RtmcpCommand data);

    /**
     * Returns {@link io.reactivex.Completable} which completes on successful write to the characteristic,
     * with additional {@link WriteOptions},
     * or completes exceptionally on any error.
     */
    io.reactivex.Completable rxWrite(RtmcpCommand data, WriteOptions options);

    /**
     * enable value indication from the Repository And Transfer Management Control Point Characteristic
     */
    @Override
    void enableNotifications(boolean enable) throws GattException;

    /**
     * enable value indication from the Repository And Transfer Management Control Point Characteristic,
     * ignoring any error.
     */
    @Override
    void enableNotificationsIgnoreErrors(boolean enable);

    /**
     * add listener to observe updates.
     */
    void addListener(CharacteristicApi.Callback<Void, RtmcpResponse> callback);

    /**
     * removes the listener.
     */
    void removeListener(CharacteristicApi.Callback<Void, RtmcpResponse> callback);


    /**
     * read Repository And Transfer Management Control Point Characteristic Configuration Value.
     */
    void readConfiguration() throws GattException;

    /**
     * update Repository And Transfer Management Control Point Configuration Characteristic.
     */
    void updateConfiguration(CccdConfig data) throws GattException;

    /**
     * write data to Repository And Transfer Management Control Point Configuration Characteristic.
     */
    void writeConfiguration(CccdConfig data) throws GattException;

    /**
     * Returns an observable, when it's subscribed to
     * reads value for Repository And Transfer Management Control Point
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
