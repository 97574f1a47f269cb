/*
 * Answers the BLE status contract from a FeatureFlags instance and a BluetoothPermissionChecker.
 * The one-shot status runs ordered checks on each subscription, while the permission list is read
 * once, when requested. The stream methods adapt the two collaborators' reactive sources and
 * deliver on SchedulerFactory's background scheduler.
 */
package app.ble;

import app.bluetooth.state.BluetoothPermissionChecker;
import app.bluetooth.state.FeatureFlags;

import schedulers.SchedulerFactory;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public class RealBleStatusProvider implements BleStatusProvider {

  private final FeatureFlags bluetoothAdapter;
  private final BluetoothPermissionChecker permissionChecker;

  RealBleStatusProvider(FeatureFlags bluetoothAdapter, BluetoothPermissionChecker permissionChecker) {
    this.bluetoothAdapter = bluetoothAdapter;
    this.permissionChecker = permissionChecker;
  }

  private boolean isBleAdvertisingSupported() {
    return bluetoothAdapter.isReady();
  }

  private boolean isBleSupported() {
    return bluetoothAdapter.isActive();
  }

  private boolean arePermissionsGranted() {
    return permissionChecker.hasMissingPermissions();
  }

  /**
   * The first failing check decides the result, so failing both isActive and isReady reports
   * BLE_NOT_SUPPORTED; null when every check passes.
   */
  private BleStatus checkBleStatus() throws Exception {
    if (!isBleSupported()) {
      return BleStatus.BLE_NOT_SUPPORTED;

    } else if (!isBleAdvertisingSupported()) {
      return BleStatus.BLE_ADVERTISING_NOT_SUPPORTED;

    } else if (!arePermissionsGranted()) {
      return BleStatus.BLUETOOTH_PERMISSIONS_REQUIRED;

    } else {
      return null;
    }
  }

  @Override
  public Single<List<String>> getRequiredPermissions() {
    // Single.just captures the list when this method runs, not at subscription.
    return Single.just(permissionChecker.getMissingPermissions());
  }

  @Override
  public Single<Boolean> isBluetoothEnabled() {
    return bluetoothAdapter.observeEnabled().observeOn(SchedulerFactory.background());
  }

  @Override
  public Flowable<Boolean> observePermissionsGranted() {
    return permissionChecker.observeMissingPermissions().toFlowable(BackpressureStrategy.LATEST).observeOn(SchedulerFactory.background());
  }

  @Override
  public Flowable<Boolean> observeBluetoothState() {
    // The current value from observeEnabled comes first, then later updates; distinctUntilChanged
    // drops repeats, so true then true is delivered once.
    return bluetoothAdapter.observeEnabledFlowable()
        .startWith(bluetoothAdapter.observeEnabled().toFlowable())
        .observeOn(SchedulerFactory.background())
        .distinctUntilChanged();
  }

  @Override
  public Maybe<BleStatus> observeStatus() {
    // fromCallable reruns checkBleStatus per subscription; a null result completes the Maybe
    // empty.
    return Maybe.fromCallable(this::checkBleStatus);
  }
}
