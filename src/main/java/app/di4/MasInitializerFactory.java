package app.di4;

import android.content.Context;

import app.testing.TlsCertificateLookup;
import app.testing.TlsCertificateStore;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.converters.UrlToHostTransformer;
import com.pririrex.minimed.data.syvador.mas.MasInitializer;
import com.pririrex.minimed.data.repository.KeyedRepository;
import crypto2.CertificateParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MasInitializerFactory implements Factory<MasInitializer> {
  /**
   * Every dependency must already be resolved by the caller; they are forwarded unchanged, in this
   * order, to SyvaDorModule. The key-value store is the KeyedRepository that holds the SSO
   * endpoint configuration.
   */
  public static MasInitializer provideMasInitializer(
      Context context,
      KeyedRepository keyValueRepository,
      TlsCertificateStore tlsCertificateStore,
      TlsCertificateLookup tlsCertificateLookup,
      CertificateParser certificateParser,
      ParametersForTesting parametersForTesting,
      UrlToHostTransformer urlToHostTransformer) {
    return Preconditions.checkNotNullFromProvides(
        SyvaDorModule.createMasInitializer(context, keyValueRepository, tlsCertificateStore, tlsCertificateLookup, certificateParser, parametersForTesting, urlToHostTransformer));
  }
}
