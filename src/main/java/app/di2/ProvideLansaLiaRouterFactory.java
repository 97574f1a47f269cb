/*
 * Dagger factory for LansaLiaRouter: get takes a LansaLiaRouterImpl from the provider and returns
 * it through AppModule.provideLansaLiaRouter, which passes it back unchanged as the interface.
 * Whether repeated get calls share one router depends on the provider given to create. A null
 * result throws NullPointerException from checkNotNullFromProvides.
 */
package app.di2;

import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouterImpl;

public final class ProvideLansaLiaRouterFactory implements dagger.internal.Factory<LansaLiaRouter> {
	private final AppModule module;

	private final javax.inject.Provider<LansaLiaRouterImpl> router;

	public ProvideLansaLiaRouterFactory(AppModule module,
			javax.inject.Provider<LansaLiaRouterImpl> router) {
		this.module = module;
		this.router = router;
	}

	public static ProvideLansaLiaRouterFactory create(AppModule module,
			javax.inject.Provider<LansaLiaRouterImpl> router) {
		return new ProvideLansaLiaRouterFactory(module, router);
	}

	public static LansaLiaRouter provideLansaLiaRouter(AppModule module,
			LansaLiaRouterImpl router) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLansaLiaRouter(router));
	}

	@Override
	public LansaLiaRouter get() {
		return provideLansaLiaRouter(module, router.get());
	}
}
