/*
 * Dagger Android injector for DownloadAvailableFragment; its Builder is the factory Dagger uses to
 * create that injector.
 */
package fota.checkpump.di;

import com.pririrex.minimed.ui.fota.checkpumpupdate.downloadavailable.DownloadAvailableFragment;

import dagger.android.AndroidInjector;

/**
 * {@link AndroidInjector} for {@link DownloadAvailableFragment}.
 */
public interface DownloadAvailableFragmentSubcomponent extends AndroidInjector<DownloadAvailableFragment> {

  interface Builder extends AndroidInjector.Factory<DownloadAvailableFragment> {
  }
}
