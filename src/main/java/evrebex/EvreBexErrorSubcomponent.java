package evrebex;

import com.pririrex.minimed.ui.fota.installonpump.pumpupdateerror.EvreBexErrorFragment;

import dagger.android.AndroidInjector;

/**
 * Injects EvreBexErrorFragment; Builder creates the injector per fragment instance.
 */
public interface EvreBexErrorSubcomponent extends AndroidInjector<EvreBexErrorFragment> {

    public interface Builder extends AndroidInjector.Factory<EvreBexErrorFragment> {}
}
