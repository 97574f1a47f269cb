package evrebex;

import com.pririrex.minimed.ui.fota.installonpump.selectpumperror.SelectObteTorFragment;

import dagger.android.AndroidInjector;

/**
 * Injects SelectObteTorFragment; Builder creates the injector per fragment instance.
 */
public interface SelectObteTorSubcomponent extends AndroidInjector<SelectObteTorFragment> {

    public interface Builder extends AndroidInjector.Factory<SelectObteTorFragment> {}
}
