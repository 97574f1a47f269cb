package com.pririrex.minimed.data.pump.ble.profile.client.historytrace;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpSecureRepositoryRequest;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * Repository Management Control Point Characteristic
 */
public interface RepositoryManagementControlPointSeChar extends CharacteristicApi<Void, RtmcpSecureRepositoryRequest, RtmcpResponse> {

    /**
     * This must match the UUID the peer exposes for this characteristic. It shares its suffix with
     * the other custom UUIDs in this package and differs only in the first group (0370). Observing
     * and reading return raw types, so emitted values are untyped and must be cast by the caller.
     * write(Object) accepts anything, so argument type errors escape the compiler.
     */
    String CHAR_UUID = "00000370-0000-1000-0000-009132591325";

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
     * read Repository Management Control Point Characteristic Value.
     */
    void read() throws GattException;

    /**
     * Returns {@link Single} which completes with characteristic value,
     * or completes exceptionally on error.
     */
    @Override
    Single<Void> rxRead();

    /**
     * write data to Repository Management Control Point Characteristic.
     */
    void write(RtmcpSecureRepositoryRequest parameter) throws GattException;

    /**
     * write data to Repository Management Control Point Characteristic,
     * with additional {@link WriteOptions}.
     */
    void write(RtmcpSecureRepositoryRequest parameter, WriteOptions options) throws GattException;

    /**
     * Returns {@link io.reactivex.Completable} which completes on successful write to the characteristic,
     * or completes exceptionally on any error.
     */
    @Override
    io.reactivex.Completable rxWrite(RtmcpSecureRepositoryRequest data);

    /**
     * Returns {@link io.reactivex.Completable} which completes on successful write to the characteristic,
     * with additional {@link WriteOptions},
     * or completes exceptionally on any error.
     */
    io.reactivex.Completable rxWrite(RtmcpSecureRepositoryRequest data, WriteOptions options);

    /**
     * enable value indication from the Repository Management Control Point Characteristic
     */
    @Override
    void enableNotifications(boolean enable) throws GattException;

    /**
     * enable value indication from the Repository Management Control Point Characteristic,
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
     * read Repository Management Control Point Characteristic Configuration Value.
     */
    void readConfiguration() throws GattException;

    /**
     * update Repository Management Control Point Configuration Characteristic.
     */
    void updateConfiguration(CccdConfig data) throws GattException;

    /**
     * write data to Repository Management Control Point Configuration Characteristic.
     */
    void writeConfiguration(CccdConfig data) throws GattException;

    /**
     * Returns an observable, when it's subscribed to
     * reads value for Repository Management Control Point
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
