/*
 * Dagger factory for ElapsedRealtimeClock. Every get or create call builds a new clock, while
 * getInstance returns one shared factory object.
 */
package app.platform2;

import dagger.internal.Factory;

public final class ElapsedRealtimeClockFactory implements Factory<ElapsedRealtimeClock> {
  public static ElapsedRealtimeClockFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static ElapsedRealtimeClock create() {
    return new ElapsedRealtimeClock();
  }

  @Override
  public ElapsedRealtimeClock get() {
    return create();
  }

  /**
   * The JVM loads this holder, and so creates INSTANCE, only on the first getInstance call, which
   * makes the singleton lazy without any locking.
   */
  private static final class SingletonHolder {
    private static final ElapsedRealtimeClockFactory INSTANCE = new ElapsedRealtimeClockFactory();

    static ElapsedRealtimeClockFactory getInstance() {
      return INSTANCE;
    }
  }
}
