/*
 * Supplies SimulatedPumpConnectionApi for Dagger. Every get() or create() builds a fresh instance
 * with its own connection and SAKE state. getSharedInstance() returns one provider, created lazily
 * inside SingletonHolder.
 */
package pump.connect;

import dagger.internal.Factory;

public final class SimulatedPumpConnectionApiProvider implements Factory<SimulatedPumpConnectionApi> {
  public static SimulatedPumpConnectionApiProvider getSharedInstance() {
    return SingletonHolder.getInstance();
  }

  public static SimulatedPumpConnectionApi create() {
    return new SimulatedPumpConnectionApi();
  }

  @Override
  public SimulatedPumpConnectionApi get() {
    return create();
  }

  private static final class SingletonHolder {
    private static final SimulatedPumpConnectionApiProvider INSTANCE = new SimulatedPumpConnectionApiProvider();

    static SimulatedPumpConnectionApiProvider getInstance() {
      return INSTANCE;
    }
  }
}
