/*
 * Dagger factory for StartCheckTransferredPackageUseCase, which needs no dependencies, so the
 * factory holds no state and is exposed as one shared instance.
 */
package app.di.factories2;

import dagger.internal.Factory;

public final class EmptyObjectFactory implements Factory<StartCheckTransferredPackageUseCase> {
  /**
   * The JVM initializes Holder only on the first getInstance call, creating INSTANCE lazily and
   * once.
   */
  private static final class Holder {
    private static final EmptyObjectFactory INSTANCE = new EmptyObjectFactory();

    static EmptyObjectFactory getInstance() {
      return INSTANCE;
    }
  }

  public static EmptyObjectFactory getInstance() {
    return EmptyObjectFactory.Holder.getInstance();
  }

  public static StartCheckTransferredPackageUseCase newInstance() {
    return new StartCheckTransferredPackageUseCase();
  }

  @Override
  public StartCheckTransferredPackageUseCase get() {
    return newInstance();
  }
}
