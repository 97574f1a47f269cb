/*
 * Dagger Android injector that performs member injection for UnpairFromPumpFragment.
 */
package app.pairing;

import com.pririrex.minimed.ui.fota.pairdevice.unpairfrompump.UnpairFromPumpFragment;

import dagger.android.AndroidInjector;

public interface UnpairFromPumpSubcomponent extends AndroidInjector<UnpairFromPumpFragment> {
  /**
   * Factory Dagger uses to create the injector.
   */
  public static interface Builder extends AndroidInjector.Factory<UnpairFromPumpFragment> {}
}
