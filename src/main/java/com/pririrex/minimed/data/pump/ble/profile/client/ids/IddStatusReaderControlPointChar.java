/*
 * Declares the client contract for the IDD status reader control point. Callers write an
 * IddStatusReaderCommand and receive an IddStatusReaderResponse on the notification side, while a
 * read yields only Void. The usual order is to enable notifications and subscribe first, and only
 * then write a command, so that the response has somewhere to arrive.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderResponse;

import gatt.CccdConfig;
import gatt.WriteOptions;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Control point characteristic of the IDD Status Reader.
 */
public interface IddStatusReaderControlPointChar extends CharacteristicApi<Void, IddStatusReaderCommand, IddStatusReaderResponse> {

    /**
     * Used to locate this characteristic in the discovered GATT table; changing it detaches every
     * command and response path built on this interface.
     */
    String CHAR_UUID = "00000105-0000-1000-0000-009132591325";

    void removeListener(Callback<Void, IddStatusReaderResponse> listener);
    void addListener(Callback<Void, IddStatusReaderResponse> listener);

    /**
     * Sends one command and blocks until the write finishes or throws GattException. The command's
     * result is not returned here; it comes through rxObserve or a listener.
     */
    void write(IddStatusReaderCommand value) throws GattException;
    @Override
    Completable rxWrite(IddStatusReaderCommand value);
    void write(IddStatusReaderCommand value, WriteOptions options) throws GattException;
    Completable rxWrite(IddStatusReaderCommand value, WriteOptions options);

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

    /**
     * Emits each IddStatusReaderResponse the peripheral sends after notifications have been
     * enabled through the CCCD.
     */
    @Override
    Flowable<IddStatusReaderResponse> rxObserve();

    @Override
    Flowable<IddStatusReaderResponse> rxObserveUpdates();
}
