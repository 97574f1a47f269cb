package app.di4;

import com.pririrex.minimed.data.syvador.mas.MasAuthenticator;
import com.pririrex.minimed.data.syvador.mas.MasAuthenticatorImpl;
import ej.d_2;
import ej.g_2;

public final class MasAuthenticatorFactory implements d_2<MasAuthenticator> {
  /**
   * Stateless binding: the caller supplies the concrete MasAuthenticatorImpl, which is returned
   * under the MasAuthenticator interface.
   */
  public static MasAuthenticator provideMasAuthenticator(MasAuthenticatorImpl masAuthenticator) {
    return g_2.f(
        SyvaDorModule.provideMasAuthenticator(masAuthenticator));
  }
}
