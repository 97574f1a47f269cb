package app.pairing2;

import dagger.MembersInjector;

import app.fota2.FotaStageTitle;

import com.pririrex.minimed.ui.fota.pairdevice.pairinginstructions.PairingInstructionsFragment;

public final class PairingInstructionsFragmentInjector
    implements MembersInjector<PairingInstructionsFragment> {
  /**
   * This static setter fills the field directly, so the field must stay accessible from this
   * package.
   */
  public static void injectFotaStageTitle(PairingInstructionsFragment fragment, FotaStageTitle fotaStageTitle) {
    fragment.fotaStageTitle = fotaStageTitle;
  }
}
