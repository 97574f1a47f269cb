/*
 * Dagger Android injector that supplies the dependencies of UnpairFromPhoneFragment.
 */
package app.pairing;

import com.pririrex.minimed.ui.fota.pairdevice.unpairfromphone.UnpairFromPhoneFragment;

import dagger.android.AndroidInjector;

public interface UnpairFromPhoneSubcomponent extends AndroidInjector<UnpairFromPhoneFragment> {

  /**
   * Factory that Dagger uses to build this injector for a fragment.
   */
  public static interface Builder extends AndroidInjector.Factory<UnpairFromPhoneFragment> {
  }
}
