package app.di.factories;

import ej.d_2;

/**
 * Has no dependencies, so one shared factory instance serves every caller.
 */
public final class SingletonFactory implements d_2<StartCheckForUpdateUseCase> {
  @Override
  public StartCheckForUpdateUseCase get() {
    return newInstance();
  }

  public static SingletonFactory create() {
    // Created lazily when InstanceHolder is first used; get() still returns a new use case on
    // every call.
    return InstanceHolder.INSTANCE;
  }

  public static StartCheckForUpdateUseCase newInstance() {
    return new StartCheckForUpdateUseCase();
  }

  private static final class InstanceHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
