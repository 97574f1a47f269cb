/*
 * Hands out a new UnpairInstructionsNavigator on every get, through one shared factory object with
 * no dependencies.
 */
package fota.di;

import dagger.internal.Factory;

public final class NoArgFactory implements Factory<UnpairInstructionsNavigator> {
  public static NoArgFactory getInstance() {
    return NoArgFactory.SingletonHolder.getInstance();
  }

  @Override
  public UnpairInstructionsNavigator get() {
    return newInstance();
  }

  public static UnpairInstructionsNavigator newInstance() {
    return new UnpairInstructionsNavigator();
  }

  /**
   * A lazy holder: INSTANCE is created once, the first time getInstance touches this class.
   */
  private static final class SingletonHolder {
    private static final NoArgFactory INSTANCE = new NoArgFactory();

    static NoArgFactory getInstance() {
      return INSTANCE;
    }
  }
}
