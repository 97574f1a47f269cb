/*
 * Dagger Android injector that fills the dependencies of PreUpdateSafetyChecklistGatewayFragment;
 * its nested factory creates that injector for one fragment instance.
 */
package fota.preupdate.injection;

import com.pririrex.minimed.ui.fota.preupdate.gateway.PreUpdateSafetyChecklistGatewayFragment;

public interface PreUpdateSafetyChecklistGatewayInjector extends dagger.android.AndroidInjector<PreUpdateSafetyChecklistGatewayFragment> {

    interface PreUpdateSafetyChecklistGatewayInjectorBuilder extends dagger.android.AndroidInjector.Factory<PreUpdateSafetyChecklistGatewayFragment> {

    }
}
