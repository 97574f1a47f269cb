/*
 * Supplies the JDK's basic Base64 decoder through one shared factory. That decoder throws
 * IllegalArgumentException on characters outside the standard alphabet.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import dagger.internal.Factory;

import java.util.Base64;

public final class Base64DecoderFactory implements Factory<Base64.Decoder> {
  public static Base64DecoderFactory getInstance() {
    return Base64DecoderFactoryHolder.getInstance();
  }

  public static Base64.Decoder provideBase64Decoder() {
    return checkNotNullFromProvides(AppModule.provideBase64Decoder());
  }

  @Override
  public Base64.Decoder get() {
    return provideBase64Decoder();
  }

  /**
   * The JVM initializes this holder class on the first call to getInstance, which gives one lazily
   * created factory.
   */
  private static final class Base64DecoderFactoryHolder {
    private static final Base64DecoderFactory instance = new Base64DecoderFactory();

    static Base64DecoderFactory getInstance() {
      return instance;
    }
  }
}
