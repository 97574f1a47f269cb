/*
 * Dagger factory that builds a CompositeTimeConverter around a DateTimeConverter taken from the
 * injected provider, such as the one DateTimeConverterFactory creates.
 */
package converter;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeTimeConverterFactory implements Factory<CompositeTimeConverter> {
  private final Provider<DateTimeConverter> provider;

  public CompositeTimeConverterFactory(Provider<DateTimeConverter> provider) {
    this.provider = provider;
  }

  public static CompositeTimeConverterFactory create(Provider<DateTimeConverter> provider) {
    return new CompositeTimeConverterFactory(provider);
  }

  public static CompositeTimeConverter provide(DateTimeConverter converter) {
    return new CompositeTimeConverter(converter);
  }

  @Override
  public CompositeTimeConverter get() {
    // Each call resolves the provider and wraps the result in a new converter; nothing is cached
    // here.
    return provide(provider.get());
  }
}
