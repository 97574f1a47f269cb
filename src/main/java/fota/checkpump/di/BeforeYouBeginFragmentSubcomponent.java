package fota.checkpump.di;

import com.pririrex.minimed.ui.fota.checkpumpupdate.beforeyoubegin.BeforeYouBeginFragment;

import dagger.android.AndroidInjector;

/**
 * {@link AndroidInjector} for {@link BeforeYouBeginFragment}.
 *
 * @see dagger.android.AndroidInjector.Factory
 * @see BeforeYouBeginFragment
 */
public interface BeforeYouBeginFragmentSubcomponent extends
        AndroidInjector<BeforeYouBeginFragment> {
  /**
   * The factory to create the {@link AndroidInjector} of the {@link BeforeYouBeginFragment}.
   *
   * @see AndroidInjector
   * @see dagger.android.AndroidInjector.Factory
   */
  interface Builder extends AndroidInjector.Factory<BeforeYouBeginFragment> {
  }
}
