package fota.di;

import dagger.MembersInjector;

import com.pririrex.minimed.ui.fota.pairdevice.unpairfrompump.UnpairFromPumpFragment;

import app.fota2.FotaStageTitle;

public final class UnpairFromPumpFragmentMembersInjector implements MembersInjector<UnpairFromPumpFragment> {
  /**
   * Writes the field directly, so it must stay public because the fragment lives in another
   * package.
   */
  public static void injectPairDeviceFlowStateProvider(UnpairFromPumpFragment instance,
      FotaStageTitle pairDeviceFlowStateProvider) {
    instance.pairDeviceFlowStateProvider = pairDeviceFlowStateProvider;
  }
}
