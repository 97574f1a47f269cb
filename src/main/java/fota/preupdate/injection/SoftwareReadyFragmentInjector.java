/*
 * Dagger Android injector for SoftwareReadyFragment, with a nested factory that creates the
 * injector per fragment instance.
 */
package fota.preupdate.injection;

import com.pririrex.minimed.ui.fota.preupdate.softwareready.SoftwareReadyFragment;

public interface SoftwareReadyFragmentInjector extends dagger.android.AndroidInjector<SoftwareReadyFragment> {

    interface SoftwareReadyFragmentInjectorBuilder extends dagger.android.AndroidInjector.Factory<SoftwareReadyFragment> {

    }
}
