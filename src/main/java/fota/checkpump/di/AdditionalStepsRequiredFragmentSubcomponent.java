package fota.checkpump.di;

import com.pririrex.minimed.ui.fota.checkpumpupdate.additionalstepsrequired.AdditionalStepsRequiredFragment;

import dagger.android.AndroidInjector;

/**
 * {@link AndroidInjector} for {@link
 * AdditionalStepsRequiredFragment}.
 *
 * @see dagger.android.AndroidInjector.Factory
 * @see AdditionalStepsRequiredFragment
 */
public interface AdditionalStepsRequiredFragmentSubcomponent extends
        AndroidInjector<AdditionalStepsRequiredFragment> {
  /**
   * The factory to create the {@link AndroidInjector} of the {@link
   * AdditionalStepsRequiredFragment}.
   *
   * @see AndroidInjector
   * @see dagger.android.AndroidInjector.Factory
   */
  interface Builder extends
          AndroidInjector.Factory<AdditionalStepsRequiredFragment> {
  }
}
