/*
 * Declares client access to a characteristic that yields a PumpAnnunciation on read. Writes and
 * notifications are typed Void, so rxObserve and rxObserveUpdates carry no decoded value. Each
 * operation has an RxJava form and a blocking form that throws GattException.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * The read type is PumpAnnunciation and the write and notified types are Void, so the write
 * methods can only be passed null.
 */
public interface IddAnnunciationStatusChar extends CharacteristicApi<PumpAnnunciation, Void, Void> {

  String CHAR_UUID = "00000103-0000-1000-0000-009132591325";


  @Override
  Single<PumpAnnunciation> rxRead();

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
   * Listeners are typed by the read and notified values, here PumpAnnunciation and Void.
   */
  void addListener(CharacteristicApi.Callback<PumpAnnunciation, Void> listener);

  void removeListener(CharacteristicApi.Callback<PumpAnnunciation, Void> listener);
}
