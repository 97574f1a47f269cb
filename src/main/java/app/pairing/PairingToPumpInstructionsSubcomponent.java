/*
 * Dagger Android injector that performs member injection for
 * PairingToPumpInitialInstructionsFragment.
 */
package app.pairing;

import com.pririrex.minimed.ui.fota.pairdevice.pairingtopumpinstructions.PairingToPumpInitialInstructionsFragment;

import dagger.android.AndroidInjector;

public interface PairingToPumpInstructionsSubcomponent extends AndroidInjector<PairingToPumpInitialInstructionsFragment> {

  /**
   * Factory that Dagger uses to create the injector for each fragment.
   */
  public static interface Builder extends AndroidInjector.Factory<PairingToPumpInitialInstructionsFragment> {
  }
}
