/*
 * Dagger Android injector for CheckPumpBeforeInstallFragment, whose Builder produces an injector
 * for each fragment instance.
 */
package evrebex;

import com.pririrex.minimed.ui.fota.installonpump.checkpumpbeforeinstall.CheckPumpBeforeInstallFragment;

import dagger.android.AndroidInjector;

public interface CheckPumpBeforeInstallSubcomponent extends AndroidInjector<CheckPumpBeforeInstallFragment> {

    interface Builder extends AndroidInjector.Factory<CheckPumpBeforeInstallFragment> {}
}
