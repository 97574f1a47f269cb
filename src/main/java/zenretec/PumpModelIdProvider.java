package zenretec;

import dagger.internal.Factory;

/**
 * Provides the pump model id that PumpApiSelector holds.
 */
public final class PumpModelIdProvider implements Factory<Integer> {
  private final PumpApiSelector module;

  public PumpModelIdProvider(PumpApiSelector module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return providePumpModelId(module);
  }

  public static PumpModelIdProvider create(PumpApiSelector module) {
    return new PumpModelIdProvider(module);
  }

  public static int providePumpModelId(PumpApiSelector instance) {
    return instance.providePumpModelId();
  }
}
