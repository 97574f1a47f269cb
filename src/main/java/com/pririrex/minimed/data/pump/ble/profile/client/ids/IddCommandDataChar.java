/*
 * Declares a characteristic that only delivers IddCommandData through notifications. Read and
 * write are typed Void, so neither carries a value. Each operation has an RxJava form and a
 * blocking form that throws GattException.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandData;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * The notified type is IddCommandData, so rxObserve, rxObserveUpdates and the listener callback
 * all carry it.
 */
public interface IddCommandDataChar extends CharacteristicApi<Void, Void, IddCommandData> {

  String CHAR_UUID = "00000107-0000-1000-0000-009132591325";


  @Override
  Single<Void> rxRead();

  @Override
  Flowable<IddCommandData> rxObserve();

  Flowable<CccdConfig> rxObserveConfiguration();

  @Override
  Flowable<IddCommandData> rxObserveUpdates();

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
   * Listeners receive notified IddCommandData; their read type is Void.
   */
  void addListener(CharacteristicApi.Callback<Void, IddCommandData> listener);

  void removeListener(CharacteristicApi.Callback<Void, IddCommandData> listener);
}
