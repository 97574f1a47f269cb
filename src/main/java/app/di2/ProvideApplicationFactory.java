package app.di2;

import android.app.Application;

public final class ProvideApplicationFactory implements ej.d_2<Application> {
	private final AppModule module;

	public ProvideApplicationFactory(AppModule module) {
		this.module = module;
	}

	public static ProvideApplicationFactory create(AppModule module) {
		return new ProvideApplicationFactory(module);
	}

	public static Application provideApplication(AppModule module) {
		return ej.g_2.f(module.provideApplication());
	}

	@Override
	public Application get() {
		// Always returns the application the module was built with.
		return provideApplication(module);
	}
}
