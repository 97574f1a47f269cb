/*
 * Dagger Android injector for PreUpdateChecklistFragment, with a nested factory interface that
 * creates the injector for a given fragment instance.
 */
package fota.preupdate.injection;

import com.pririrex.minimed.ui.fota.preupdate.checklist.PreUpdateChecklistFragment;

public interface PreUpdateChecklistFragmentInjector extends dagger.android.AndroidInjector<PreUpdateChecklistFragment> {

    interface PreUpdateChecklistFragmentInjectorBuilder extends dagger.android.AndroidInjector.Factory<PreUpdateChecklistFragment> {

    }
}
