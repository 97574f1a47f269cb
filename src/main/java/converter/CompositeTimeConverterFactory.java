package converter;

import ej.d_2;

import ik.a_2;

public final class CompositeTimeConverterFactory implements d_2<CompositeTimeConverter> {
  private final a_2<DateTimeConverter2> provider;

  public CompositeTimeConverterFactory(a_2<DateTimeConverter2> provider) {
    this.provider = provider;
  }

  public static CompositeTimeConverterFactory create(a_2<DateTimeConverter2> provider) {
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
