/*
 * Dagger Android injector for DownloadingToPumpGatewayFragment. The nested Builder serves as its
 * AndroidInjector factory.
 */
package fota.injection;

import com.pririrex.minimed.ui.fota.downloadtopump.gateway.DownloadingToPumpGatewayFragment;

import dagger.android.AndroidInjector;

public interface DownloadingToPumpGatewayFragmentSubcomponent extends AndroidInjector<DownloadingToPumpGatewayFragment> {

    interface Builder extends AndroidInjector.Factory<DownloadingToPumpGatewayFragment> {
    }
}
