/*
 * Supplies a new DisplayMode on every get(), built with no arguments, while create() always hands
 * out the same shared factory.
 */
package app.ui.injection;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<DisplayMode> {
  @Override
  public DisplayMode get() {
    return provideInstance();
  }

  public static DisplayMode provideInstance() {
    return new DisplayMode();
  }

  public static SingletonFactory create() {
    return SingletonHolder.getInstance();
  }

  /**
   * The holder class defers building the shared factory until create() first touches it.
   */
  private static final class SingletonHolder {
    private static final SingletonFactory instance = new SingletonFactory();

    static SingletonFactory getInstance() {
      return instance;
    }
  }
}
