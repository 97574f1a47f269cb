/*
 * Dagger factory for StartCheckInstalledPackageUseCase, which needs no dependencies; the factory
 * itself is a lazily created singleton, but each get call still builds a new use case.
 */
package app.firmware;

import dagger.internal.Factory;

public final class SimpleFactory implements Factory<StartCheckInstalledPackageUseCase> {
  public static SimpleFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static StartCheckInstalledPackageUseCase provide() {
    return new StartCheckInstalledPackageUseCase();
  }

  @Override
  public StartCheckInstalledPackageUseCase get() {
    return provide();
  }

  // Holder-classes holds the Instance when needed. Thread-safe
  private static final class SingletonHolder {
    /**
     * Created when SingletonHolder is first loaded, which happens on the first getInstance call.
     */
    private static final SimpleFactory INSTANCE = new SimpleFactory();

    static SimpleFactory getInstance() {
      return INSTANCE;
    }
  }
}
