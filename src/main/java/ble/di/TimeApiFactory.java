/*
 * Builds the BluetoothPermissionChecker: get() reads the Context from its provider, and
 * createTimeApi wraps it in a BluetoothPermissionMonitor through BleModule.
 */
package ble.di;

import android.content.Context;

import app.bluetooth.state.BluetoothPermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeApiFactory implements Factory<BluetoothPermissionChecker> {
  private final Provider<Context> contextProvider;

  public TimeApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothPermissionChecker get() {
    return createTimeApi(contextProvider.get());
  }

  public static TimeApiFactory create(Provider<Context> contextProvider) {
    return new TimeApiFactory(contextProvider);
  }

  /**
   * A new monitor is made on each call; the component's DoubleCheck makes it one per component.
   */
  public static BluetoothPermissionChecker createTimeApi(Context context) {
    return Preconditions.checkNotNullFromProvides(BleModule.provideBluetoothPermissionChecker(context));
  }
}
