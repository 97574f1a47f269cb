/*
 * Dagger Android injector for ReadyForDownloadFragment, created through the nested Builder, which
 * is its AndroidInjector factory.
 */
package fota.injection;

import com.pririrex.minimed.ui.fota.downloadtopump.readyfordownload.ReadyForDownloadFragment;

import dagger.android.AndroidInjector;

public interface ReadyForDownloadFragmentSubcomponent extends AndroidInjector<ReadyForDownloadFragment> {

    interface Builder extends AndroidInjector.Factory<ReadyForDownloadFragment> {
    }
}
