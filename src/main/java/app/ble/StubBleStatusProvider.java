/*
 * Gives fixed answers to the BLE status contract: no blocking status, no missing permissions,
 * Bluetooth on.
 */
package app.ble;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StubBleStatusProvider implements BleStatusProvider {

  StubBleStatusProvider() {
  }

  @Override
  public Maybe<BleStatus> observeStatus() {
    // The empty Maybe completes only after one second, on RxJava's computation scheduler.
    return Maybe.<BleStatus>empty()
        .delay(1, TimeUnit.SECONDS);
  }

  @Override
  public Single<List<String>> getRequiredPermissions() {
    return Single.just(Collections.emptyList());
  }

  @Override
  public Single<Boolean> isBluetoothEnabled() {
    return Single.just(true);
  }

  @Override
  public Flowable<Boolean> observePermissionsGranted() {
    // Emits true once and never completes, so subscribers stay subscribed.
    return Flowable.just(true).concatWith(Flowable.never());
  }

  @Override
  public Flowable<Boolean> observeBluetoothState() {
    return Flowable.just(true).concatWith(Flowable.never());
  }
}
