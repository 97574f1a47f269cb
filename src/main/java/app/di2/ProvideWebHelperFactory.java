package app.di2;

import android.app.Application;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.pririrex.minimed.ui.util.ConsentWebViewClient;

public abstract class ProvideWebHelperFactory implements ej.d_2<ConsentWebViewClient> {
	/**
	 * Abstract with only a static method. The cookie manager and web storage arguments are
	 * forwarded unchanged.
	 */
	public static ConsentWebViewClient provideWebHelper(AppModule module, Application application,
			bj.a_2<CookieManager> cookieManager, bj.a_2<WebStorage> webStorage) {
		return ej.g_2.f(module.provideWebHelper(application, cookieManager, webStorage));
	}
}
