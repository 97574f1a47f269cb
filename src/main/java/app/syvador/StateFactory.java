/*
 * Dagger factory with no inputs that builds a new StubMetadataSource on each get(), while
 * getInstance() returns one lazily created shared factory.
 */
package app.syvador;

import dagger.internal.Factory;

public final class StateFactory implements Factory<StubMetadataSource> {
  @Override
  public StubMetadataSource get() {
    return newInstance();
  }

  public static StateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static StubMetadataSource newInstance() {
    return new StubMetadataSource();
  }

  private static final class InstanceHolder {
    private static final StateFactory INSTANCE = new StateFactory();
  }
}
