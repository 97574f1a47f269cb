/*
 * Declares the client contract for the IDD status characteristic, which is read-only in practice.
 * Reads produce IddStatus, while writes and notifications are typed Void. Fresh status therefore
 * comes from read or rxRead, not from the observe streams.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatus;

import gatt.CccdConfig;
import gatt.WriteOptions;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Contains IDD Status information
 */

public interface IddStatusChar extends CharacteristicApi<IddStatus, Void, Void> {

    String CHAR_UUID = "00000102-0000-1000-0000-009132591325";

    void removeListener(Callback<IddStatus, Void> listener);
    void addListener(Callback<IddStatus, Void> listener);

    void write(Void value) throws GattException;
    @Override
    Completable rxWrite(Void value);
    void write(Void value, WriteOptions options) throws GattException;
    Completable rxWrite(Void value, WriteOptions options);

    void writeConfiguration(CccdConfig configData) throws GattException;
    @Override
    Completable rxWriteConfiguration(CccdConfig configData);
    void readConfiguration() throws GattException;
    Flowable<CccdConfig> rxObserveConfiguration();
    void updateConfiguration(CccdConfig configData) throws GattException;
    Completable rxUpdateConfiguration(CccdConfig configData);

    void read() throws GattException;
    /**
     * The only method here that returns an IddStatus; call it again whenever a newer status is
     * needed.
     */
    @Override
    Single<IddStatus> rxRead();

    @Override
    void enableNotificationsIgnoreErrors(boolean enable);
    @Override
    void enableNotifications(boolean enable) throws GattException;

    /**
     * Typed Void, so these streams carry no status payload even when notifications are enabled.
     */
    @Override
    Flowable<Void> rxObserve();

    @Override
    Flowable<Void> rxObserveUpdates();
}
