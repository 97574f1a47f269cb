/*
 * Hands Dagger the Context held by AppModule, which is the module's Application, and throws a
 * NullPointerException if it is null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule module) {
    return checkNotNullFromProvides(module.getContext());
  }

  @Override
  public Context get() {
    // Every call returns that same stored object.
    return provideContext(module);
  }
}
