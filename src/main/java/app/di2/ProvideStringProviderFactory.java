/*
 * Declared abstract, so only the static method is used: it builds a ResourceSpanStringFormatter
 * from the given Application's Resources through AppModule and rejects null.
 */
package app.di2;

import android.app.Application;

import com.pririrex.minimed.ui.util.SpanStringFormatter;

public abstract class ProvideStringProviderFactory implements dagger.internal.Factory<SpanStringFormatter> {
	public static SpanStringFormatter provideStringProvider(AppModule module,
			Application application) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideStringProvider(application));
	}
}
