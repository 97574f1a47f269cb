package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import app.ble.characteristic.CharacteristicApi;

import characteristic.CccdConfig;
import characteristic.WriteOptions;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.c0_2;
import io.reactivex.c_2;
import io.reactivex.j_2;

/**
 * Contains information about Insulin Delivery Status Changed
 */
public interface IddStatusChangedChar extends CharacteristicApi {

    /**
     * Shares its base with the other Idd characteristics here except the record access control
     * point; only the leading part differs.
     */
    String CHAR_UUID = "00000101-0000-1000-0000-009132591325";

    void removeListener(Callback listener);
    void addListener(Callback listener);

    /**
     * Blocking write, whose failure surfaces as GattException. The overloads taking WriteOptions
     * let a caller change how the write is issued.
     */
    void write(Object value) throws GattException;
    @Override
    c_2 rxWrite(Object value);
    void write(Object value, WriteOptions options) throws GattException;
    c_2 rxWrite(Object value, WriteOptions options);

    void writeConfiguration(CccdConfig configData) throws GattException;
    @Override
    c_2 rxWriteConfiguration(CccdConfig configData);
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
