/*
 * Dagger factory for StartCheckForUpdateUseCase, which has no dependencies.
 */
package app.di.factories;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<StartCheckForUpdateUseCase> {
  @Override
  public StartCheckForUpdateUseCase get() {
    return newInstance();
  }

  public static SingletonFactory create() {
    // The holder class creates one shared factory the first time create runs. get still builds a
    // new use case on every call.
    return InstanceHolder.INSTANCE;
  }

  public static StartCheckForUpdateUseCase newInstance() {
    return new StartCheckForUpdateUseCase();
  }

  private static final class InstanceHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
