/*
 * Dagger factory for WebStorage: get asks the stored AppModule on each call, which returns
 * WebStorage.getInstance, and checkNotNullFromProvides throws NullPointerException on a null
 * result.
 */
package app.di2;

import android.webkit.WebStorage;

public final class ProvideWebStorageFactory implements dagger.internal.Factory<WebStorage> {
	private final AppModule module;

	public ProvideWebStorageFactory(AppModule module) {
		this.module = module;
	}

	public static ProvideWebStorageFactory create(AppModule module) {
		return new ProvideWebStorageFactory(module);
	}

	public static WebStorage provideWebStorage(AppModule module) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWebStorage());
	}

	@Override
	public WebStorage get() {
		return provideWebStorage(module);
	}
}
