/*
 * Supplies the JDK's basic Base64 encoder, which writes the standard alphabet with padding and no
 * line breaks, through one shared factory instance.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import dagger.internal.Factory;

import java.util.Base64;

public final class Base64EncoderFactory implements Factory<Base64.Encoder> {
  public static Base64EncoderFactory getInstance() {
    return Base64EncoderFactoryHolder.getInstance();
  }

  public static Base64.Encoder provideBase64Encoder() {
    return checkNotNullFromProvides(AppModule.provideBase64Encoder());
  }

  @Override
  public Base64.Encoder get() {
    return provideBase64Encoder();
  }

  /**
   * The JVM initializes this only on the first getInstance call, so the single factory is created
   * lazily.
   */
  private static final class Base64EncoderFactoryHolder {
    private static final Base64EncoderFactory instance = new Base64EncoderFactory();

    static Base64EncoderFactory getInstance() {
      return instance;
    }
  }
}
