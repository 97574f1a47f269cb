/*
 * Exposes the java.util.Base64.Decoder returned by NetworkModule.provideBase64Decoder and needs no
 * other dependencies.
 */
package data.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Base64;

public final class Base64DecoderFactory implements Factory<Base64.Decoder> {
  private final NetworkModule module;

  public Base64DecoderFactory(NetworkModule module) {
    this.module = module;
  }

  public static Base64DecoderFactory create(NetworkModule module) {
    return new Base64DecoderFactory(module);
  }

  public static Base64.Decoder provide(NetworkModule module) {
    // A null return from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideBase64Decoder());
  }

  @Override
  public Base64.Decoder get() {
    return provide(module);
  }
}
