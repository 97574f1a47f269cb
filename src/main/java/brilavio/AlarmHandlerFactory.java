/*
 * Supplies a new AlarmHandler on every get(), while the factory itself is a single shared
 * instance.
 */
package brilavio;

import dagger.internal.Factory;

/**
 * AlarmHandler Factory
 */
public final class AlarmHandlerFactory implements Factory<AlarmHandler> {

  /**
   * The holder class defers creating the shared factory until getInstance is first called.
   */
  private static final class InstanceHolder {
    private static final AlarmHandlerFactory instance = new AlarmHandlerFactory();

    static AlarmHandlerFactory getInstance() {
      return instance;
    }
  }

  public static AlarmHandlerFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static AlarmHandler newInstance() {
    return new AlarmHandler();
  }

  @Override
  public AlarmHandler get() {
    return newInstance();
  }
}
