package app.di2;

import android.app.Application;

import com.pririrex.minimed.ui.util.SpanStringFormatter;

public abstract class ProvideStringProviderFactory implements ej.d_2<SpanStringFormatter> {
	/**
	 * Static only. Each call makes a new formatter over the application's resources.
	 */
	public static SpanStringFormatter provideStringProvider(AppModule module,
			Application application) {
		return ej.g_2.f(module.provideStringProvider(application));
	}
}
