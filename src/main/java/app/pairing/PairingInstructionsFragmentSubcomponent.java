/*
 * Dagger Android injector for PairingInstructionsFragment, used to inject that fragment's members.
 */
package app.pairing;

import com.pririrex.minimed.ui.fota.pairdevice.pairinginstructions.PairingInstructionsFragment;

import dagger.android.AndroidInjector;

public interface PairingInstructionsFragmentSubcomponent extends AndroidInjector<PairingInstructionsFragment> {

  /**
   * Factory Dagger calls to create this injector per fragment instance.
   */
  public static interface Builder extends AndroidInjector.Factory<PairingInstructionsFragment> {
  }
}
