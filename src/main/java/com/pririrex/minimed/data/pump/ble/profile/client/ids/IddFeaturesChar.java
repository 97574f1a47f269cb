package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import gatt.CccdConfig;
import gatt.WriteOptions;

import app.ble.characteristic.CharacteristicApi;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.c0_2;
import io.reactivex.c_2;
import io.reactivex.j_2;

/**
 * Characteristic identified by CHAR_UUID. The rx methods return reactive types and the void
 * methods throw GattException, except enableNotificationsIgnoreErrors. Configuration can be read,
 * written or updated with a CccdConfig, and observed as a typed stream.
 */
public interface IddFeaturesChar extends CharacteristicApi {

  String CHAR_UUID = "00000104-0000-1000-0000-009132591325";


  @Override
  c0_2 rxRead();

  @Override
  j_2 rxObserve();

  j_2<CccdConfig> rxObserveConfiguration();

  @Override
  j_2 rxObserveUpdates();

  @Override
  c_2 rxWrite(Object bytes);

  c_2 rxWrite(Object bytes, WriteOptions options);

  @Override
  c_2 rxWriteConfiguration(CccdConfig config);

  c_2 rxUpdateConfiguration(CccdConfig config);

  void read() throws GattException;

  @Override
  void enableNotifications(boolean enable) throws GattException;

  @Override
  void enableNotificationsIgnoreErrors(boolean enable);

  void readConfiguration() throws GattException;

  void updateConfiguration(CccdConfig config) throws GattException;

  void write(Object bytes) throws GattException;

  void write(Object bytes, WriteOptions options) throws GattException;

  void writeConfiguration(CccdConfig config) throws GattException;

  void addListener(CharacteristicApi.Callback listener);

  void removeListener(CharacteristicApi.Callback listener);
}
