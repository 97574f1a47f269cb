/*
 * Singleton Dagger factory for TimestampHolder; it can call the holder's package-private
 * constructor because both are in the time package, and each get or provide call creates a new
 * holder.
 */
package time;

import dagger.internal.Factory;

public final class TimestampFactory implements Factory<TimestampHolder> {
  public static TimestampFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static TimestampHolder provide() {
    return new TimestampHolder();
  }

  @Override
  public TimestampHolder get() {
    return provide();
  }

  // Holder-classes holds the Instance when needed. Thread-safe
  private static final class SingletonHolder {
    private static final TimestampFactory INSTANCE = new TimestampFactory();

    static TimestampFactory getInstance() {
      return INSTANCE;
    }
  }
}
