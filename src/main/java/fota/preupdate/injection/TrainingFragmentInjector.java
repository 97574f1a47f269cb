/*
 * Dagger Android injector for TrainingFragment; the nested factory creates that injector for each
 * fragment instance.
 */
package fota.preupdate.injection;

import com.pririrex.minimed.ui.fota.preupdate.training.TrainingFragment;

public interface TrainingFragmentInjector extends dagger.android.AndroidInjector<TrainingFragment> {

    interface TrainingFragmentInjectorBuilder extends dagger.android.AndroidInjector.Factory<TrainingFragment> {

    }
}
