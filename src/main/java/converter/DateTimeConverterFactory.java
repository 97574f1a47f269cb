package converter;

import dagger.internal.Factory;

public final class DateTimeConverterFactory implements Factory<DateTimeConverter2> {
  public static DateTimeConverterFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static DateTimeConverter2 provide() {
    return new DateTimeConverter2();
  }

  @Override
  public DateTimeConverter2 get() {
    return provide();
  }

  // Holder-classes holds the Instance when needed. Thread-safe
  private static final class SingletonHolder {
    /**
     * Created on first getInstance; get still returns a new converter on each call.
     */
    private static final DateTimeConverterFactory INSTANCE = new DateTimeConverterFactory();

    static DateTimeConverterFactory getInstance() {
      return INSTANCE;
    }
  }
}
