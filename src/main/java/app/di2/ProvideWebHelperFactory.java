/*
 * Abstract holder of a static method that builds a ConsentWebViewClient through AppModule; it
 * passes the cookie manager and web storage on as dagger.Lazy, so neither is resolved at this
 * point.
 */
package app.di2;

import android.app.Application;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.pririrex.minimed.ui.util.ConsentWebViewClient;

public abstract class ProvideWebHelperFactory implements dagger.internal.Factory<ConsentWebViewClient> {
	public static ConsentWebViewClient provideWebHelper(AppModule module, Application application,
			dagger.Lazy<CookieManager> cookieManager, dagger.Lazy<WebStorage> webStorage) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWebHelper(application, cookieManager, webStorage));
	}
}
