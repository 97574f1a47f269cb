/*
 * Declares the client contract for the insulin delivery status changed characteristic. It is the
 * one characteristic in this group whose read value and notified value share a type,
 * IddStatusChange, while writes carry only Void. A caller can therefore read the current value
 * once and then follow later changes through the observe streams or a listener without converting
 * between types.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChange;

import gatt.CccdConfig;
import gatt.WriteOptions;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Contains information about Insulin Delivery Status Changed
 */
public interface IddStatusChangedChar extends CharacteristicApi<IddStatusChange, Void, IddStatusChange> {

    String CHAR_UUID = "00000101-0000-1000-0000-009132591325";

    /**
     * Both type arguments are IddStatusChange, so a single callback handles values from reads and
     * from notifications alike.
     */
    void removeListener(Callback<IddStatusChange, IddStatusChange> listener);
    void addListener(Callback<IddStatusChange, IddStatusChange> listener);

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
     * Completes with one IddStatusChange from a direct read. This is the same type the
     * notification streams emit, which lets a read seed local state before updates arrive.
     */
    @Override
    Single<IddStatusChange> rxRead();

    @Override
    void enableNotificationsIgnoreErrors(boolean enable);
    @Override
    void enableNotifications(boolean enable) throws GattException;

    @Override
    Flowable<IddStatusChange> rxObserve();

    @Override
    Flowable<IddStatusChange> rxObserveUpdates();
}
