/*
 * Hands out one shared SingletonFactory through a lazily loaded holder class, while get() and
 * provide() build a new FotaNavigator on every call.
 */
package app.fota3;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<FotaNavigator> {
  public static SingletonFactory getInstance() {
    return InstanceHolder.get();
  }

  public static FotaNavigator provide() {
    return new FotaNavigator();
  }

  @Override
  public FotaNavigator get() {
    return provide();
  }

  private static final class InstanceHolder {
    private static final SingletonFactory instance = new SingletonFactory();

    static SingletonFactory get() {
      return instance;
    }
  }
}
