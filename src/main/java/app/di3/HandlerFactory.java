/*
 * Dagger factory that asks AppModule for a new main-looper Handler on each get(), failing with
 * NullPointerException if the module returns null.
 */
package app.di3;

import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  private final AppModule module;

  public HandlerFactory(AppModule module) {
    this.module = module;
  }

  public static HandlerFactory create(AppModule module) {
    return new HandlerFactory(module);
  }

  public static Handler provideHandler(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createMainHandler());
  }

  @Override
  public Handler get() {
    // No provider dependency is involved: the module alone builds the Handler.
    return provideHandler(module);
  }
}
