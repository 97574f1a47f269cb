package evrebex;

import com.pririrex.minimed.ui.fota.installonpump.confirmpumpupdate.ConfirmEvreBexFragment;

import dagger.android.AndroidInjector;

/**
 * Injects ConfirmEvreBexFragment; Builder creates the injector per fragment instance.
 */
public interface ConfirmEvreBexSubcomponent extends AndroidInjector<ConfirmEvreBexFragment> {

    interface Builder extends AndroidInjector.Factory<ConfirmEvreBexFragment> {}
}
