package app.platform;

import dagger.internal.Factory;

/**
 * Hands out the local clock the pump simulation keeps its history by; each get() builds a new one.
 */
public final class SimulationSupportFactory implements Factory<LocalClock> {
  private static final SimulationSupportFactory INSTANCE = new SimulationSupportFactory();

  @Override
  public LocalClock get() {
    return new LocalClock();
  }

  public static SimulationSupportFactory create() {
    return INSTANCE;
  }
}
