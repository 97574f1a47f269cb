package app.di2;

import com.pririrex.minimed.ui.util.CarbConverter;
import com.pririrex.minimed.ui.util.DefaultCarbConverter;

public abstract class ProvideBindingHelperFactory implements ej.d_2<CarbConverter> {
	/**
	 * Static only. Returns the given converter typed as CarbConverter.
	 */
	public static CarbConverter provideBindingHelper(AppModule module, DefaultCarbConverter helper) {
		return ej.g_2.f(module.provideBindingHelper(helper));
	}
}
