/*
 * Declared abstract, so only the static method is used: it returns the given DefaultCarbConverter
 * as a CarbConverter through AppModule and rejects null.
 */
package app.di2;

import com.pririrex.minimed.ui.util.CarbConverter;
import com.pririrex.minimed.ui.util.DefaultCarbConverter;

public abstract class ProvideBindingHelperFactory implements dagger.internal.Factory<CarbConverter> {
	public static CarbConverter provideBindingHelper(AppModule module, DefaultCarbConverter helper) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBindingHelper(helper));
	}
}
