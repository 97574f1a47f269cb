package di.firmware;

import ej.d_2;

/**
 * get() returns a new FotaStateResolver on each call. Only the factory itself is shared.
 */
public final class ConfigFactory implements d_2<FotaStateResolver> {
  public static ConfigFactory getInstance() {
    return ConfigFactoryHolder.getInstance();
  }

  public static FotaStateResolver newConfig() {
    return new FotaStateResolver();
  }

  @Override
  public FotaStateResolver get() {
    return newConfig();
  }

  /**
   * The holder class defers creating the shared factory until getInstance() first runs.
   */
  private static final class ConfigFactoryHolder {
    private static final ConfigFactory instance = new ConfigFactory();

    static ConfigFactory getInstance() {
      return instance;
    }
  }
}
