/*
 * Supplies a java.util.Base64.Encoder from BackendModule.createBase64Encoder, null-checked on each
 * get().
 */
package app.di3;

import java.util.Base64;

public final class Base64EncoderFactory implements dagger.internal.Factory<Base64.Encoder> {
  @Override
  public Base64.Encoder get() {
    return provideEncoder();
  }

  public static Base64EncoderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Base64.Encoder provideEncoder() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BackendModule.createBase64Encoder());
  }

  /**
   * The holder class is initialised on the first create() call. The single shared factory is
   * therefore built lazily, and JVM class initialisation makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final Base64EncoderFactory INSTANCE = new Base64EncoderFactory();
  }
}
