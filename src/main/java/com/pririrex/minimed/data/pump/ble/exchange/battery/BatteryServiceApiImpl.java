/*
 * Exposes the battery-level characteristic as reactive streams. initialize writes the client
 * configuration for notifications, requestBatteryLevel performs a single read, and
 * observeBatteryLevel streams notified levels. The same characteristic object serves all three
 * calls.
 */
package com.pririrex.minimed.data.pump.ble.exchange.battery;

import app.ble.characteristic.CharacteristicApi;

import gatt.CccdConfig;

import com.pririrex.minimed.data.pump.ble.profile.client.battery.BatteryLevelChar;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.Completable;

public class BatteryServiceApiImpl implements BatteryServiceApi {
  private final CharacteristicApi<BatteryLevel, Void, BatteryLevel> batteryLevelChar;

  BatteryServiceApiImpl(BatteryLevelChar batteryLevelChar) {
    this.batteryLevelChar = batteryLevelChar;
  }

  @Override
  public Completable initialize() {
    return batteryLevelChar.rxWriteConfiguration(CccdConfig.notifications());
  }

  @Override
  public Single<BatteryLevel> requestBatteryLevel() {
    return batteryLevelChar.rxRead();
  }

  @Override
  public Flowable<BatteryLevel> observeBatteryLevel() {
    // Each subscription switches notifications on before values flow, and cancelling switches them
    // off again, so notifications stay enabled only while the stream is observed.
    return batteryLevelChar.rxObserve()
      .doOnSubscribe(notificationQueueSubscriber -> batteryLevelChar.enableNotifications(true))
      .doOnCancel(() -> batteryLevelChar.enableNotificationsIgnoreErrors(false));
  }
}
