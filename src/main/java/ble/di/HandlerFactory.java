/*
 * Stateless factory for the background Handler, shared through a singleton holder that is loaded
 * on first use.
 */
package ble.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  @Override
  public Handler get() {
    return create();
  }

  public static HandlerFactory instance() {
    return InstanceHolder.instance();
  }

  /**
   * Each call starts a new HandlerThread through BleModule; the component wraps this factory in
   * DoubleCheck so that only one thread is started.
   */
  public static Handler create() {
    return Preconditions.checkNotNullFromProvides(BleModule.provideHandler());
  }

  private static final class InstanceHolder {
    private static final HandlerFactory INSTANCE = new HandlerFactory();

    static HandlerFactory instance() {
      return INSTANCE;
    }
  }
}
