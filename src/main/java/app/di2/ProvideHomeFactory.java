/*
 * Abstract holder of a static method that returns the module's TickerSource, a new
 * DefaultTickerSource on each call, with null rejected.
 */
package app.di2;

import com.pririrex.minimed.ui.home.TickerSource;

public abstract class ProvideHomeFactory implements dagger.internal.Factory<TickerSource>  {
	public static TickerSource provideHome(AppModule module) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHome());
	}
}
