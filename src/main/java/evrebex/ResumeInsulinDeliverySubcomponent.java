/*
 * Dagger Android injector for ResumeInsulinDeliveryFragment; its Builder creates the injector for
 * each fragment instance it receives.
 */
package evrebex;

import com.pririrex.minimed.ui.fota.installonpump.resumeinsulindelivery.ResumeInsulinDeliveryFragment;

import dagger.android.AndroidInjector;

public interface ResumeInsulinDeliverySubcomponent extends AndroidInjector<ResumeInsulinDeliveryFragment> {

    public interface Builder extends AndroidInjector.Factory<ResumeInsulinDeliveryFragment> {}
}
