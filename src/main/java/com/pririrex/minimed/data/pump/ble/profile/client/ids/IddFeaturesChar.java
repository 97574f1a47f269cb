/*
 * Declares a characteristic whose only typed operation is reading an IddFeatures value. Writes and
 * notifications are typed Void and carry no data. Each operation has an RxJava form and a blocking
 * form that throws GattException.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * The type arguments make rxRead and read the only methods tied to IddFeatures.
 */
public interface IddFeaturesChar extends CharacteristicApi<IddFeatures, Void, Void> {

  String CHAR_UUID = "00000104-0000-1000-0000-009132591325";


  @Override
  Single<IddFeatures> rxRead();

  @Override
  Flowable<Void> rxObserve();

  Flowable<CccdConfig> rxObserveConfiguration();

  @Override
  Flowable<Void> rxObserveUpdates();

  @Override
  Completable rxWrite(Void bytes);

  Completable rxWrite(Void bytes, WriteOptions options);

  @Override
  Completable rxWriteConfiguration(CccdConfig config);

  Completable rxUpdateConfiguration(CccdConfig config);

  void read() throws GattException;

  @Override
  void enableNotifications(boolean enable) throws GattException;

  @Override
  void enableNotificationsIgnoreErrors(boolean enable);

  void readConfiguration() throws GattException;

  void updateConfiguration(CccdConfig config) throws GattException;

  void write(Void bytes) throws GattException;

  void write(Void bytes, WriteOptions options) throws GattException;

  void writeConfiguration(CccdConfig config) throws GattException;

  /**
   * The callback takes IddFeatures as its read type and Void as its notified type.
   */
  void addListener(CharacteristicApi.Callback<IddFeatures, Void> listener);

  void removeListener(CharacteristicApi.Callback<IddFeatures, Void> listener);
}
