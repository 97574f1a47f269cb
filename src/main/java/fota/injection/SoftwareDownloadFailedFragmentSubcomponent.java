/*
 * Dagger Android injector that performs injection into SoftwareDownloadFailedFragment. The nested
 * Builder is the AndroidInjector factory that creates it.
 */
package fota.injection;

import com.pririrex.minimed.ui.fota.downloadtopump.softwaredownloadedfailed.SoftwareDownloadFailedFragment;

import dagger.android.AndroidInjector;

public interface SoftwareDownloadFailedFragmentSubcomponent extends AndroidInjector<SoftwareDownloadFailedFragment> {

    interface Builder extends AndroidInjector.Factory<SoftwareDownloadFailedFragment> {
    }
}
