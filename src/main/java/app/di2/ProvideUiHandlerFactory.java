/*
 * Dagger factory for IconState: each get call asks ActivityModule for a new IconState wrapping a
 * fresh main-looper Handler, and checkNotNullFromProvides throws NullPointerException if the
 * result is null.
 */
package app.di2;

import com.pririrex.minimed.ui.util.IconState;

public final class ProvideUiHandlerFactory implements dagger.internal.Factory<IconState> {
	private final ActivityModule module;

	public ProvideUiHandlerFactory(ActivityModule module) {
		this.module = module;
	}

	public static ProvideUiHandlerFactory create(ActivityModule module) {
		return new ProvideUiHandlerFactory(module);
	}

	public static IconState provideUiHandler(ActivityModule module) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUiHandler());
	}

	@Override
	public IconState get() {
		return provideUiHandler(module);
	}
}
