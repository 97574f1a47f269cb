package app.di2;

import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouterImpl;

public final class ProvideLansaLiaRouterFactory implements ej.d_2<LansaLiaRouter> {
	private final AppModule module;

	private final ik.a_2<LansaLiaRouterImpl> router;

	/**
	 * Keeps the router provider unresolved until get() is called.
	 */
	public ProvideLansaLiaRouterFactory(AppModule module,
			ik.a_2<LansaLiaRouterImpl> router) {
		this.module = module;
		this.router = router;
	}

	public static ProvideLansaLiaRouterFactory create(AppModule module,
			ik.a_2<LansaLiaRouterImpl> router) {
		return new ProvideLansaLiaRouterFactory(module, router);
	}

	public static LansaLiaRouter provideLansaLiaRouter(AppModule module,
			LansaLiaRouterImpl router) {
		return ej.g_2.f(module.provideLansaLiaRouter(router));
	}

	@Override
	public LansaLiaRouter get() {
		// Returns whatever router.get() yields, unchanged but typed as the interface.
		return provideLansaLiaRouter(module, router.get());
	}
}
