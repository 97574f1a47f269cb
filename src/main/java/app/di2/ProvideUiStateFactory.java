/*
 * Abstract holder of a static method that returns the given DefaultTimeFormatter as a
 * TimeFormatter through AppModule and rejects null.
 */
package app.di2;

import com.pririrex.minimed.ui.util.DefaultTimeFormatter;
import com.pririrex.minimed.ui.util.TimeFormatter;

public abstract class ProvideUiStateFactory implements dagger.internal.Factory<TimeFormatter> {
	public static TimeFormatter provideUiState(AppModule module, DefaultTimeFormatter formatter) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUiState(formatter));
	}
}
