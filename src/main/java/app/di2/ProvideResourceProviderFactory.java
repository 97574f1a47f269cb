package app.di2;

import android.app.Application;

import glucose.unit.UnitFormatter;

public final class ProvideResourceProviderFactory implements ej.d_2<UnitFormatter> {
	private final AppModule module;

	private final ik.a_2<Application> application;

	public ProvideResourceProviderFactory(AppModule module,
			ik.a_2<Application> application) {
		this.module = module;
		this.application = application;
	}

	public static ProvideResourceProviderFactory create(AppModule module,
			ik.a_2<Application> application) {
		return new ProvideResourceProviderFactory(module, application);
	}

	public static UnitFormatter provideResourceProvider(AppModule module,
			Application application) {
		return ej.g_2.f(module.provideResourceProvider(application));
	}

	@Override
	public UnitFormatter get() {
		// Calls application.get() and builds a new UnitFormatter on every call. Nothing is cached.
		return provideResourceProvider(module, application.get());
	}
}
