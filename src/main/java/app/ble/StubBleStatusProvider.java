package app.ble;

import io.reactivex.c0_2;
import io.reactivex.j_2;
import io.reactivex.q_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StubBleStatusProvider implements BleStatusProvider {

  StubBleStatusProvider() {
  }

  @Override
  public q_2<BleStatus> observeStatus() {
    return q_2.<BleStatus>s()
        .k(1, TimeUnit.SECONDS);
  }

  @Override
  public c0_2<List<String>> getRequiredPermissions() {
    return c0_2.G(Collections.emptyList());
  }

  @Override
  public c0_2<Boolean> isBluetoothEnabled() {
    return c0_2.G(true);
  }

  @Override
  public j_2<Boolean> observePermissionsGranted() {
    // Emits true once and never completes, so subscribers keep their subscription open.
    return j_2.just(true).concatWith(j_2.never());
  }

  @Override
  public j_2<Boolean> observeBluetoothState() {
    return j_2.just(true).concatWith(j_2.never());
  }
}
