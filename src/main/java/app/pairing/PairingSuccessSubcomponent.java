/*
 * Dagger Android injector that performs member injection for PairingSuccessFragment.
 */
package app.pairing;

import com.pririrex.minimed.ui.fota.pairdevice.pairingsuccess.PairingSuccessFragment;

import dagger.android.AndroidInjector;

public interface PairingSuccessSubcomponent extends AndroidInjector<PairingSuccessFragment> {

  /**
   * Factory through which Dagger obtains this subcomponent.
   */
  public static interface Builder extends AndroidInjector.Factory<PairingSuccessFragment> {
  }
}
