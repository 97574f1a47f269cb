/*
 * Dagger factory for Application: get returns the application held by the stored AppModule, and
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di2;

import android.app.Application;

public final class ProvideApplicationFactory implements dagger.internal.Factory<Application> {
	private final AppModule module;

	public ProvideApplicationFactory(AppModule module) {
		this.module = module;
	}

	public static ProvideApplicationFactory create(AppModule module) {
		return new ProvideApplicationFactory(module);
	}

	public static Application provideApplication(AppModule module) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApplication());
	}

	@Override
	public Application get() {
		return provideApplication(module);
	}
}
