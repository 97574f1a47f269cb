/*
 * Dagger factory that returns a new NoOpSakeKeysManager on each get(), while getInstance() hands
 * out one shared factory created lazily through the nested holder class.
 */
package app.sake;

import dagger.internal.Factory;

public final class NoOpSakeKeysManagerFactory implements Factory<NoOpSakeKeysManager> {
  @Override
  public NoOpSakeKeysManager get() {
    return newInstance();
  }

  public static NoOpSakeKeysManagerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static NoOpSakeKeysManager newInstance() {
    return new NoOpSakeKeysManager();
  }

  private static final class InstanceHolder {
    private static final NoOpSakeKeysManagerFactory INSTANCE = new NoOpSakeKeysManagerFactory();
  }
}
