/*
 * Hands Dagger the Application stored in AppModule, and throws a NullPointerException if the
 * module was built with a null application.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.app.Application;

import dagger.internal.Factory;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppModule module) {
    return checkNotNullFromProvides(module.getApplication());
  }

  @Override
  public Application get() {
    // Returns the same stored object on every call; nothing new is created.
    return provideApplication(module);
  }
}
