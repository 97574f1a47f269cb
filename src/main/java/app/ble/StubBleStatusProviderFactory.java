/*
 * Factory whose get builds a new StubBleStatusProvider per call, while the factory itself is one
 * shared instance.
 */
package app.ble;

import dagger.internal.Factory;

public final class StubBleStatusProviderFactory implements Factory<StubBleStatusProvider> {

  @Override
  public StubBleStatusProvider get() {
    return newStub();
  }

  public static StubBleStatusProviderFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static StubBleStatusProvider newStub() {
    return new StubBleStatusProvider();
  }

  /**
   * INSTANCE is created when getInstance first runs, and JVM class initialization makes that
   * happen once.
   */
  private static final class InstanceHolder {

    private static final StubBleStatusProviderFactory INSTANCE = new StubBleStatusProviderFactory();

    static StubBleStatusProviderFactory getInstance() {
      return INSTANCE;
    }
  }
}
