/*
 * Exposes a static helper that binds MasAuthenticatorImpl as MasAuthenticator through
 * SyvaDorModule.bindMasAuthenticator, throwing NullPointerException if that method returns null.
 */
package app.di4;

import com.pririrex.minimed.data.syvador.mas.MasAuthenticator;
import com.pririrex.minimed.data.syvador.mas.MasAuthenticatorImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MasAuthenticatorFactory implements Factory<MasAuthenticator> {
  public static MasAuthenticator provideMasAuthenticator(MasAuthenticatorImpl masAuthenticator) {
    return Preconditions.checkNotNullFromProvides(
        SyvaDorModule.bindMasAuthenticator(masAuthenticator));
  }
}
