/*
 * Dagger Android injector for ContinueOnYourPumpFragment; Builder is the factory that makes one
 * injector per fragment.
 */
package evrebex;

import com.pririrex.minimed.ui.fota.installonpump.continueonyourpump.ContinueOnYourPumpFragment;

import dagger.android.AndroidInjector;

public interface ContinueOnYourPumpSubcomponent extends AndroidInjector<ContinueOnYourPumpFragment> {

    interface Builder extends AndroidInjector.Factory<ContinueOnYourPumpFragment> {}
}
