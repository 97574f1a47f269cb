package app.di.factories2;

import dagger.internal.Factory;

public final class ProgressMapperFactory implements Factory<ProgressMapper> {
  /**
   * The JVM creates this single instance once, when Holder is first loaded by getInstance.
   */
  private static final class Holder {
    private static final ProgressMapperFactory INSTANCE = new ProgressMapperFactory();

    static ProgressMapperFactory getInstance() {
      return INSTANCE;
    }
  }

  public static ProgressMapperFactory getInstance() {
    return ProgressMapperFactory.Holder.getInstance();
  }

  public static ProgressMapper newInstance() {
    return new ProgressMapper();
  }

  @Override
  public ProgressMapper get() {
    // Builds a new ProgressMapper on every call; only the factory itself is shared.
    return newInstance();
  }
}
