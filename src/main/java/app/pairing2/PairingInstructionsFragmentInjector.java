/*
 * Performs member injection for PairingInstructionsFragment: injectMembers obtains a
 * FotaStageTitle from the provider and stores it through the static injectFotaStageTitle, which
 * can also be called directly with an already resolved value.
 */
package app.pairing2;

import dagger.MembersInjector;

import app.fota2.FotaStageTitle;

import javax.inject.Provider;

import com.pririrex.minimed.ui.fota.pairdevice.pairinginstructions.PairingInstructionsFragment;

public final class PairingInstructionsFragmentInjector
    implements MembersInjector<PairingInstructionsFragment> {
  private final Provider<FotaStageTitle> fotaStageTitleProvider;

  public PairingInstructionsFragmentInjector(Provider<FotaStageTitle> fotaStageTitleProvider) {
    this.fotaStageTitleProvider = fotaStageTitleProvider;
  }

  public static MembersInjector<PairingInstructionsFragment> create(Provider<FotaStageTitle> fotaStageTitleProvider) {
    return new PairingInstructionsFragmentInjector(fotaStageTitleProvider);
  }

  @Override
  public void injectMembers(PairingInstructionsFragment instance) {
    injectFotaStageTitle(instance, fotaStageTitleProvider.get());
  }

  public static void injectFotaStageTitle(PairingInstructionsFragment fragment, FotaStageTitle fotaStageTitle) {
    // The FotaStageTitle goes into the fragment's pairDeviceFlowStateProvider field, which has to
    // stay public because the fragment lives in another package; a fresh provider value is read on
    // every injectMembers call.
    fragment.pairDeviceFlowStateProvider = fotaStageTitle;
  }
}
