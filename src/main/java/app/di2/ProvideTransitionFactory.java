/*
 * Dagger factory for HomeScreenPresenter.SlideDirection: get delegates to
 * ActivityModule.provideTransition, which returns LEFT_TO_RIGHT on every call, so each injection
 * site receives the same constant and the null check can never fail for it.
 */
package app.di2;

import com.pririrex.minimed.ui.home.HomeScreenPresenter;

public final class ProvideTransitionFactory implements dagger.internal.Factory<HomeScreenPresenter.SlideDirection> {
	private final ActivityModule module;

	public ProvideTransitionFactory(ActivityModule module) {
		this.module = module;
	}

	public static ProvideTransitionFactory create(ActivityModule module) {
		return new ProvideTransitionFactory(module);
	}

	public static HomeScreenPresenter.SlideDirection provideTransition(ActivityModule module) {
		// The module's value passes through dagger.internal.Preconditions.f before being returned.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTransition());
	}

	@Override
	public HomeScreenPresenter.SlideDirection get() {
		return provideTransition(module);
	}
}
