/*
 * Dagger Android injector for InstallOnPumpGatewayFragment; Builder makes an injector for each
 * fragment instance.
 */
package evrebex;

import com.pririrex.minimed.ui.fota.installonpump.gateway.InstallOnPumpGatewayFragment;

import dagger.android.AndroidInjector;

public interface InstallOnPumpGatewaySubcomponent extends AndroidInjector<InstallOnPumpGatewayFragment> {

    public interface Builder extends AndroidInjector.Factory<InstallOnPumpGatewayFragment> {}
}
