package fota.checkpump.di;

import com.pririrex.minimed.ui.fota.checkpumpupdate.evrebex.CheckEvreBexFragment;

import dagger.android.AndroidInjector;

/**
 * {@link AndroidInjector} for {@link
 * CheckEvreBexFragment}.
 *
 * @see dagger.android.AndroidInjector.Factory
 * @see CheckEvreBexFragment
 */
public interface CheckEvreBexFragmentSubcomponent extends AndroidInjector<CheckEvreBexFragment> {
  /**
   * The factory to create the {@link AndroidInjector} of the {@link CheckEvreBexFragment}.
   *
   * @see AndroidInjector
   * @see dagger.android.AndroidInjector.Factory
   */
  interface Builder extends AndroidInjector.Factory<CheckEvreBexFragment> {
  }
}
