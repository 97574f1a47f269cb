/*
 * Dagger factory for Presenter: get takes a PresenterImpl from the provider and passes it through
 * BindingModule.bindPresenter, which returns it as the Presenter interface.
 * checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
 * binding fails when it is injected.
 */
package app.di2;

import presenter.Presenter;
import presenter.PresenterImpl;

public final class BindPresenterFactory implements dagger.internal.Factory<Presenter> {
	private final BindingModule module;

	private final javax.inject.Provider<PresenterImpl> provider;

	public BindPresenterFactory(BindingModule module, javax.inject.Provider<PresenterImpl> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static BindPresenterFactory create(BindingModule module,
			javax.inject.Provider<PresenterImpl> provider) {
		return new BindPresenterFactory(module, provider);
	}

	public static Presenter bindPresenter(BindingModule module,
			PresenterImpl presenter) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindPresenter(presenter));
	}

	@Override
	public Presenter get() {
		return bindPresenter(module, provider.get());
	}
}
