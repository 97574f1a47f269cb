package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.CharacteristicApi;

import characteristic.CccdConfig;
import characteristic.WriteOptions;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.c0_2;
import io.reactivex.c_2;
import io.reactivex.j_2;

/**
 * Insulin Delivery Record Access Control Point characteristic.
 */
public interface IddRecordAccessControlPointChar extends CharacteristicApi {

    /**
     * Built on the standard Bluetooth base UUID, unlike the other Idd characteristics in this
     * package, which share a different base.
     */
    String CHAR_UUID = "00002A52-0000-1000-8000-00805F9B34FB";

    void removeListener(Callback listener);
    void addListener(Callback listener);

    void write(Object value) throws GattException;
    @Override
    c_2 rxWrite(Object value);
    void write(Object value, WriteOptions options) throws GattException;
    c_2 rxWrite(Object value, WriteOptions options);

    void writeConfiguration(CccdConfig configData) throws GattException;
    @Override
    c_2 rxWriteConfiguration(CccdConfig configData);
    /**
     * Returns no value. In this interface the configuration itself is exposed only through
     * rxObserveConfiguration.
     */
    void readConfiguration() throws GattException;
    j_2<CccdConfig> rxObserveConfiguration();
    void updateConfiguration(CccdConfig configData) throws GattException;
    c_2 rxUpdateConfiguration(CccdConfig configData);

    void read() throws GattException;
    @Override
    c0_2 rxRead();

    @Override
    void enableNotificationsIgnoreErrors(boolean enable);
    @Override
    void enableNotifications(boolean enable) throws GattException;

    @Override
    j_2 rxObserve();

    @Override
    j_2 rxObserveUpdates();
}
