package app.pairing;

import com.pririrex.minimed.ui.fota.pairdevice.pumptypeselection.SolvaVoSelectionFragment;

import dagger.android.AndroidInjector;

public interface SolvaVoSelectionSubcomponent extends AndroidInjector<SolvaVoSelectionFragment> {

  /**
   * Dagger uses this to create an injector for each SolvaVoSelectionFragment instance.
   */
  public static interface Builder extends AndroidInjector.Factory<SolvaVoSelectionFragment> {
  }
}
