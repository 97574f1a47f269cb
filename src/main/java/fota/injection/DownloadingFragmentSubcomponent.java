/*
 * Dagger Android injector for DownloadingFragment, with the nested Builder acting as its
 * AndroidInjector factory.
 */
package fota.injection;

import com.pririrex.minimed.ui.fota.downloadtopump.downloading.DownloadingFragment;

import dagger.android.AndroidInjector;

public interface DownloadingFragmentSubcomponent extends AndroidInjector<DownloadingFragment> {

    interface Builder extends AndroidInjector.Factory<DownloadingFragment> {
    }
}
