/*
 * Declares a BLE readiness source: a one-shot status that names what blocks use, permission and
 * adapter-enabled queries, and streams of their changes.
 */
package app.ble;

import android.annotation.TargetApi;
import android.os.Build;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface BleStatusProvider {

  Maybe<BleStatus> observeStatus();

  @TargetApi(Build.VERSION_CODES.S)
  Single<List<String>> getRequiredPermissions();

  Single<Boolean> isBluetoothEnabled();

  Flowable<Boolean> observePermissionsGranted();

  Flowable<Boolean> observeBluetoothState();

  /**
   * Reasons BLE use is blocked; an empty status means none applies.
   */
  enum BleStatus {
    BLE_NOT_SUPPORTED,
    BLUETOOTH_DISABLED,
    BLE_ADVERTISING_NOT_SUPPORTED,
    BLUETOOTH_PERMISSIONS_REQUIRED
  }
}
