/*
 * Stateless singleton factory for ValidAppVersionConfigurationsFilter; the holder's INSTANCE is
 * created when instance() is first called.
 */
package mobileconfig;

import dagger.internal.Factory;

public final class HistoryFactory implements Factory<ValidAppVersionConfigurationsFilter> {
  public static HistoryFactory instance() {
    return InstanceHolder.instance();
  }

  /**
   * Not cached: every get() or create() call returns a new filter.
   */
  public static ValidAppVersionConfigurationsFilter create() {
    return new ValidAppVersionConfigurationsFilter();
  }

  @Override
  public ValidAppVersionConfigurationsFilter get() {
    return create();
  }

  private static final class InstanceHolder {
    private static final HistoryFactory INSTANCE = new HistoryFactory();

    private InstanceHolder() {
    }

    static HistoryFactory instance() {
      return INSTANCE;
    }
  }
}
