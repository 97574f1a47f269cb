/*
 * Sets the given FotaStageTitle as the fragment's pairDeviceFlowStateProvider by direct field
 * assignment.
 */
package app.ui.injection;

import dagger.MembersInjector;

import com.pririrex.minimed.ui.fota.pairdevice.unpairfromphone.UnpairFromPhoneFragment;

import app.fota2.FotaStageTitle;

public final class UnpairFromPhoneFragmentInjector {
  public static void injectDependency(UnpairFromPhoneFragment instance, FotaStageTitle provider) {
    // This injector sits in another package, so the direct write requires the field to stay
    // public.
    instance.pairDeviceFlowStateProvider = provider;
  }
}
