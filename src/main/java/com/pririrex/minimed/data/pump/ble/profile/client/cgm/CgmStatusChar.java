/*
 * Declares the client API for the CGM status characteristic. Reads return a CgmStatus through
 * rxRead(), writes take Void and the notification streams emit Void. Each operation exists as a
 * blocking call that throws GattException and as a Completable, Single or Flowable, and the
 * CccdConfig methods handle the notification configuration.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmStatus;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * The type arguments follow the signatures below: read CgmStatus, write Void and notify Void.
 */
public interface CgmStatusChar extends CharacteristicApi<CgmStatus, Void, Void> {

    String CHAR_UUID = "00002AA9-0000-1000-8000-00805F9B34FB";

    void write(Void data) throws GattException;

    @Override
    Completable rxWrite(Void data);

    void write(Void data, WriteOptions options) throws GattException;

    Completable rxWrite(Void data, WriteOptions options);

    void read() throws GattException;

    @Override
    Single<CgmStatus> rxRead();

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

    /**
     * rxObserve and rxObserveUpdates emit only Void here, so status data has to come from reads.
     */
    @Override
    Flowable<Void> rxObserve();

    @Override
    Flowable<Void> rxObserveUpdates();

    void addListener(Callback<CgmStatus, Void> listener);

    void removeListener(Callback<CgmStatus, Void> listener);
}
