/*
 * Declares the characteristic through which an IddCommand is written and IddCommandResponse values
 * arrive as notifications. Reads are typed Void and yield no decoded value. Each operation has an
 * RxJava form and a blocking form that throws GattException.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandResponse;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * The type arguments put Void in the read position, IddCommand in the write position and
 * IddCommandResponse in the notified position.
 */
public interface IddCommandControlPointChar extends CharacteristicApi<Void, IddCommand, IddCommandResponse> {

  String CHAR_UUID = "00000106-0000-1000-0000-009132591325";


  @Override
  Single<Void> rxRead();

  /**
   * Under GATT, the server sends these only after the CCCD has notifications or indications
   * enabled, which can be done through writeConfiguration or enableNotifications.
   */
  @Override
  Flowable<IddCommandResponse> rxObserve();

  Flowable<CccdConfig> rxObserveConfiguration();

  @Override
  Flowable<IddCommandResponse> rxObserveUpdates();

  @Override
  Completable rxWrite(IddCommand bytes);

  Completable rxWrite(IddCommand bytes, WriteOptions options);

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

  void write(IddCommand bytes) throws GattException;

  void write(IddCommand bytes, WriteOptions options) throws GattException;

  void writeConfiguration(CccdConfig config) throws GattException;

  /**
   * The callback is typed Void for reads and IddCommandResponse for notified values.
   */
  void addListener(CharacteristicApi.Callback<Void, IddCommandResponse> listener);

  void removeListener(CharacteristicApi.Callback<Void, IddCommandResponse> listener);
}
