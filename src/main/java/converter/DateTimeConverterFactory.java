/*
 * Singleton Dagger factory for DateTimeConverter, which needs no dependencies; the factory is
 * created once through the holder class, while each get or provide call returns a new converter.
 */
package converter;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter;
import dagger.internal.Factory;

public final class DateTimeConverterFactory implements Factory<DateTimeConverter> {
  public static DateTimeConverterFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static DateTimeConverter provide() {
    return new DateTimeConverter();
  }

  @Override
  public DateTimeConverter get() {
    return provide();
  }

  // Holder-classes holds the Instance when needed. Thread-safe
  private static final class SingletonHolder {
    /**
     * Initialized on the first getInstance call, when the holder class is loaded.
     */
    private static final DateTimeConverterFactory INSTANCE = new DateTimeConverterFactory();

    static DateTimeConverterFactory getInstance() {
      return INSTANCE;
    }
  }
}
