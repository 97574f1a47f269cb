package com.pririrex.minimed.data.pump.ble.exchange.battery;

import com.pririrex.minimed.data.pump.ble.exchange.util.Initializable;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * API for performing queries and operations for battery service specified per Bluetooth GATT Specification.
 */
public interface BatteryServiceApi extends Initializable {
  /**
   * Reads current battery level.
   *
   * @return battery level of client device
   */
  Single<BatteryLevel> requestBatteryLevel();

  /**
   * Observes battery level notifications.
   *
   * @return battery level of client device
   */
  Flowable<BatteryLevel> observeBatteryLevel();
}
