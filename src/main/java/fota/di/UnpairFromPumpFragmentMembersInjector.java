/*
 * Fills the pairDeviceFlowStateProvider field of an UnpairFromPumpFragment with a FotaStageTitle
 * taken from a provider.
 */
package fota.di;

import dagger.MembersInjector;

import com.pririrex.minimed.ui.fota.pairdevice.unpairfrompump.UnpairFromPumpFragment;

import app.fota2.FotaStageTitle;

import javax.inject.Provider;

public final class UnpairFromPumpFragmentMembersInjector implements MembersInjector<UnpairFromPumpFragment> {
  private final Provider<FotaStageTitle> pairDeviceFlowStateProvider;

  public UnpairFromPumpFragmentMembersInjector(Provider<FotaStageTitle> pairDeviceFlowStateProvider) {
    this.pairDeviceFlowStateProvider = pairDeviceFlowStateProvider;
  }

  @Override
  public void injectMembers(UnpairFromPumpFragment instance) {
    // The provider is read at each injection, so each fragment instance gets whatever value the
    // provider returns then.
    injectPairDeviceFlowStateProvider(instance, pairDeviceFlowStateProvider.get());
  }

  public static void injectPairDeviceFlowStateProvider(UnpairFromPumpFragment instance,
      FotaStageTitle pairDeviceFlowStateProvider) {
    // Assigns the field directly, so the field has to be reachable from this package. The value is
    // stored without any null check.
    instance.pairDeviceFlowStateProvider = pairDeviceFlowStateProvider;
  }
}
