/*
 * Produces a KeyManager by handing a Base64.Decoder to NetworkModule.provideKeyManager; the
 * decoder comes from its provider on each get call.
 */
package data.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Base64;

import javax.inject.Provider;

import crypto2.KeyManager;

public final class DecodingParserFactory implements Factory<KeyManager> {
  private final NetworkModule module;

  private final Provider<Base64.Decoder> decoderProvider;

  public DecodingParserFactory(NetworkModule module, Provider<Base64.Decoder> decoderProvider) {
    this.module = module;
    this.decoderProvider = decoderProvider;
  }

  public static DecodingParserFactory create(
      NetworkModule module, Provider<Base64.Decoder> decoderProvider) {
    return new DecodingParserFactory(module, decoderProvider);
  }

  /**
   * The decoder is the java.util.Base64 type that Base64DecoderFactory also supplies, and a null
   * KeyManager from the module is rejected with a NullPointerException.
   */
  public static KeyManager provide(NetworkModule module, Base64.Decoder decoder) {
    return Preconditions.checkNotNullFromProvides(
        module.provideKeyManager(decoder));
  }

  @Override
  public KeyManager get() {
    return provide(module, decoderProvider.get());
  }
}
