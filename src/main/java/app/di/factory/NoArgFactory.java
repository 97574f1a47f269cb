/*
 * Supplies a new FotaNavigator on every get(), built with no arguments, while create() always
 * hands out the same shared factory.
 */
package app.di.factory;

import dagger.internal.Factory;

public final class NoArgFactory implements Factory<FotaNavigator> {
  @Override
  public FotaNavigator get() {
    return provideInstance();
  }

  public static FotaNavigator provideInstance() {
    return new FotaNavigator();
  }

  public static NoArgFactory create() {
    return SingletonHolder.getInstance();
  }

  /**
   * The holder class defers building the shared factory until create() first touches it.
   */
  private static final class SingletonHolder {
    private static final NoArgFactory instance = new NoArgFactory();

    static NoArgFactory getInstance() {
      return instance;
    }
  }
}
