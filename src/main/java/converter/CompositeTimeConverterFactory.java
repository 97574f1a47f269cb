package converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeTimeConverterFactory implements Factory<CompositeTimeConverter> {
  private final Provider<DateTimeConverter2> provider;

  public CompositeTimeConverterFactory(Provider<DateTimeConverter2> provider) {
    this.provider = provider;
  }

  public static CompositeTimeConverterFactory create(Provider<DateTimeConverter2> provider) {
    return new CompositeTimeConverterFactory(provider);
  }

  /**
   * Static so a caller holding a converter can skip the provider.
   */
  public static CompositeTimeConverter provide(DateTimeConverter2 converter) {
    return new CompositeTimeConverter(converter);
  }

  @Override
  public CompositeTimeConverter get() {
    // Asks the provider for a converter on every call, so sharing depends on that binding.
    return provide(provider.get());
  }
}
