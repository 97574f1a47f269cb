/*
 * Dagger factory for CookieManager: get asks the stored AppModule on each call, which returns
 * CookieManager.getInstance, and checkNotNullFromProvides throws NullPointerException on a null
 * result.
 */
package app.di2;

import android.webkit.CookieManager;

public final class ProvideCookieManagerFactory implements dagger.internal.Factory<CookieManager> {
	private final AppModule module;

	public ProvideCookieManagerFactory(AppModule module) {
		this.module = module;
	}

	public static ProvideCookieManagerFactory create(AppModule module) {
		return new ProvideCookieManagerFactory(module);
	}

	public static CookieManager provideCookieManager(AppModule module) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCookieManager());
	}

	@Override
	public CookieManager get() {
		return provideCookieManager(module);
	}
}
