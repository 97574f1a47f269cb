/*
 * Dagger factory for UnitFormatter: get resolves the Application from its provider and asks
 * AppModule for a ResourceUnitFormatter over that application's Resources. Each get call builds a
 * new formatter, and checkNotNullFromProvides throws NullPointerException if the module returns
 * null.
 */
package app.di2;

import android.app.Application;

import glucose.unit.UnitFormatter;

public final class ProvideResourceProviderFactory implements dagger.internal.Factory<UnitFormatter> {
	private final AppModule module;

	private final javax.inject.Provider<Application> application;

	public ProvideResourceProviderFactory(AppModule module,
			javax.inject.Provider<Application> application) {
		this.module = module;
		this.application = application;
	}

	public static ProvideResourceProviderFactory create(AppModule module,
			javax.inject.Provider<Application> application) {
		return new ProvideResourceProviderFactory(module, application);
	}

	public static UnitFormatter provideResourceProvider(AppModule module,
			Application application) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideResourceProvider(application));
	}

	@Override
	public UnitFormatter get() {
		return provideResourceProvider(module, application.get());
	}
}
