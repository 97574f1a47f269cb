package app.di.factories2;

import dagger.internal.Factory;

public final class EmptyObjectFactory2 implements Factory<ProgressMapper> {
  /**
   * The JVM creates this single instance once, when Holder2 is first loaded by getInstance.
   */
  private static final class Holder2 {
    private static final EmptyObjectFactory2 INSTANCE = new EmptyObjectFactory2();

    static EmptyObjectFactory2 getInstance() {
      return INSTANCE;
    }
  }

  public static EmptyObjectFactory2 getInstance() {
    return EmptyObjectFactory2.Holder2.getInstance();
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
