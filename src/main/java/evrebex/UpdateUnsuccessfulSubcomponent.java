/*
 * Dagger Android injector for UpdateUnsuccessfulFragment, whose Builder creates one injector per
 * fragment instance.
 */
package evrebex;

import com.pririrex.minimed.ui.fota.installonpump.updateunsuccessful.UpdateUnsuccessfulFragment;

import dagger.android.AndroidInjector;

public interface UpdateUnsuccessfulSubcomponent extends AndroidInjector<UpdateUnsuccessfulFragment> {

    public interface Builder extends AndroidInjector.Factory<UpdateUnsuccessfulFragment> {}
}
