package fota.checkpump.di;

import com.pririrex.minimed.ui.fota.checkpumpupdate.pumpuptodate.PumpUpToDateFragment;

import dagger.android.AndroidInjector;

/**
 * {@link AndroidInjector} for {@link
 * PumpUpToDateFragment}.
 *
 * @see dagger.android.AndroidInjector.Factory
 * @see PumpUpToDateFragment
 */
public interface PumpUpToDateFragmentSubcomponent extends AndroidInjector<PumpUpToDateFragment> {
  /**
   * The factory to create the {@link AndroidInjector} of the {@link PumpUpToDateFragment}.
   *
   * @see AndroidInjector
   * @see dagger.android.AndroidInjector.Factory
   */
  interface Builder extends AndroidInjector.Factory<PumpUpToDateFragment> {
  }
}
