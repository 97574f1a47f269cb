/*
 * Declares client access to a GATT characteristic whose reads and notifications both deliver a
 * BatteryLevel, while writes carry no payload. Each operation comes in two forms: an RxJava form
 * returning Single, Flowable or Completable, and a blocking form that reports failure through
 * GattException.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * The three type arguments are the read value, the write value and the notified value, as rxRead,
 * rxWrite and rxObserve show. Void means that direction carries no data.
 */
public interface GstBatteryLevelChar extends CharacteristicApi<BatteryLevel, Void, BatteryLevel> {

  String CHAR_UUID = "00000400-0000-1000-0000-009132591325";


  @Override
  Single<BatteryLevel> rxRead();

  @Override
  Flowable<BatteryLevel> rxObserve();

  Flowable<CccdConfig> rxObserveConfiguration();

  @Override
  Flowable<BatteryLevel> rxObserveUpdates();

  @Override
  Completable rxWrite(Void bytes);

  Completable rxWrite(Void bytes, WriteOptions options);

  @Override
  Completable rxWriteConfiguration(CccdConfig config);

  Completable rxUpdateConfiguration(CccdConfig config);

  void read() throws GattException;

  @Override
  void enableNotifications(boolean enable) throws GattException;

  /**
   * Unlike enableNotifications, this declares no GattException, so a caller gets no failure signal
   * from it.
   */
  @Override
  void enableNotificationsIgnoreErrors(boolean enable);

  void readConfiguration() throws GattException;

  void updateConfiguration(CccdConfig config) throws GattException;

  void write(Void bytes) throws GattException;

  void write(Void bytes, WriteOptions options) throws GattException;

  void writeConfiguration(CccdConfig config) throws GattException;

  void addListener(CharacteristicApi.Callback<BatteryLevel, BatteryLevel> listener);

  void removeListener(CharacteristicApi.Callback<BatteryLevel, BatteryLevel> listener);
}
