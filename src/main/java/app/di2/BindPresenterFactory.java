package app.di2;

import presenter.Presenter;
import presenter.PresenterImpl;

public final class BindPresenterFactory implements ej.d_2<Presenter> {
	private final BindingModule module;

	private final ik.a_2<PresenterImpl> provider;

	public BindPresenterFactory(BindingModule module, ik.a_2<PresenterImpl> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static BindPresenterFactory create(BindingModule module,
			ik.a_2<PresenterImpl> provider) {
		return new BindPresenterFactory(module, provider);
	}

	public static Presenter bindPresenter(BindingModule module,
			PresenterImpl presenter) {
		return ej.g_2.f(module.bindPresenter(presenter));
	}

	@Override
	public Presenter get() {
		// Calls provider.get() on every call and hands the result to the module unchanged.
		return bindPresenter(module, provider.get());
	}
}
