package fota.checkpump.di;

import com.pririrex.minimed.ui.fota.checkpumpupdate.updatecheck.UpdateCheckFragment;

import dagger.android.AndroidInjector;

/**
 * {@link AndroidInjector} for {@link UpdateCheckFragment}.
 *
 * @see dagger.android.AndroidInjector.Factory
 * @see UpdateCheckFragment
 */
public interface UpdateCheckFragmentSubcomponent extends AndroidInjector<UpdateCheckFragment> {
  /**
   * The factory to create the {@link AndroidInjector} of the {@link UpdateCheckFragment}.
   *
   * @see AndroidInjector
   * @see dagger.android.AndroidInjector.Factory
   */
  interface Builder extends AndroidInjector.Factory<UpdateCheckFragment> {
  }
}
