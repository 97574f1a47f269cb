/*
 * Builds a CertificateParser from a given Base64 decoder via AppModule, and throws a
 * NullPointerException if the result is null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import java.util.Base64;

import crypto2.CertificateParser;

public final class DecoderAdapterFactory {
  public static CertificateParser provideDecoderAdapter(Base64.Decoder decoder) {
    return checkNotNullFromProvides(AppModule.provideDecoderAdapter(decoder));
  }
}
