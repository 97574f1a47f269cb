/*
 * Dagger Android injector for CheckingDownloadFragment. Its nested Builder is the AndroidInjector
 * factory that creates the injector.
 */
package fota.injection;

import com.pririrex.minimed.ui.fota.downloadtopump.checkingdownload.CheckingDownloadFragment;

import dagger.android.AndroidInjector;

public interface CheckingDownloadFragmentSubcomponent extends AndroidInjector<CheckingDownloadFragment> {

    interface Builder extends AndroidInjector.Factory<CheckingDownloadFragment> {
    }
}
