/*
 * Dagger factory returning a new FotaStateResolver on each get(), with one factory instance shared
 * through the nested holder and made on the first getInstance() call.
 */
package di.firmware;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<FotaStateResolver> {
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

  private static final class ConfigFactoryHolder {
    private static final ConfigFactory instance = new ConfigFactory();

    static ConfigFactory getInstance() {
      return instance;
    }
  }
}
