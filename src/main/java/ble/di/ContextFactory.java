/*
 * Supplies the Context stored in the BleModule, checked for null on every get(); the factory holds
 * only the module, not the context.
 */
package ble.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final BleModule module;

  public ContextFactory(BleModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return createContext(module);
  }

  public static ContextFactory create(BleModule module) {
    return new ContextFactory(module);
  }

  /**
   * Throws NullPointerException if the module was built with a null Context.
   */
  public static Context createContext(BleModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}
