/*
 * Dagger Android injector for InstallOnPumpFragment, with Builder producing one injector per
 * fragment instance.
 */
package evrebex;

import com.pririrex.minimed.ui.fota.installonpump.install.InstallOnPumpFragment;

import dagger.android.AndroidInjector;

public interface InstallOnPumpSubcomponent extends AndroidInjector<InstallOnPumpFragment> {

    public interface Builder extends AndroidInjector.Factory<InstallOnPumpFragment> {
    }
}
