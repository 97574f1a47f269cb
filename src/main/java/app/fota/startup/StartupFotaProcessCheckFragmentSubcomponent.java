/*
 * Dagger Android injector subcomponent for StartupFotaProcessCheckFragment, with a Builder that
 * acts as its AndroidInjector.Factory.
 */
package app.fota.startup;

import com.pririrex.minimed.ui.fota.startupfotaprocesscheck.StartupFotaProcessCheckFragment;

import dagger.android.AndroidInjector;

public interface StartupFotaProcessCheckFragmentSubcomponent extends AndroidInjector<StartupFotaProcessCheckFragment> {
    interface Builder extends AndroidInjector.Factory<StartupFotaProcessCheckFragment>{
    }
}
