package app.di2;

import com.pririrex.minimed.ui.home.HomeScreenPresenter;

public final class ProvideTransitionFactory implements ej.d_2<HomeScreenPresenter.SlideDirection> {
	private final ActivityModule module;

	public ProvideTransitionFactory(ActivityModule module) {
		this.module = module;
	}

	public static ProvideTransitionFactory create(ActivityModule module) {
		return new ProvideTransitionFactory(module);
	}

	public static HomeScreenPresenter.SlideDirection provideTransition(ActivityModule module) {
		// The module's value passes through ej.g_2.f before being returned.
		return ej.g_2.f(module.provideTransition());
	}

	@Override
	public HomeScreenPresenter.SlideDirection get() {
		return provideTransition(module);
	}
}
