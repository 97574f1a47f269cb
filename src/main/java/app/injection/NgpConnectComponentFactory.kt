/*
 * Builds the pump connection component from the BLE library component, a scheduler and adapters
 * that reach into components built later. It stores the result in a private field because one
 * adapter needs the very component it belongs to. The lazy wrappers put off every such lookup
 * until first use.
 */
package app.injection

import android.app.Application
import app.component2.AppComponent
import app.di.component.MainComponent
import app.pairing.session.SakeModule
import app.pump.connection.ConnectComponent
import app.pump.connection.ConnectModule
import app.pump.connection.ConnectionModule
import app.pump.connection.PumpConnectionComponent
import ble.di.BleApiComponent
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.DefaultPumpCompatibilityChecker
import integration.adapters.AnalyticsCollectorDelegate
import integration.adapters.DeviceInfoSource
import integration.adapters.IdentityRepositoryAdapter
import io.reactivex.Scheduler
import pump.SupportedVersions
import app.pump.PostConnectionRoutine

internal object NgpConnectComponentFactory {
    /**
     * Set at the end of createNgpConnectComponent. The lazy inside DeviceInfoSource reads this
     * field, so that lazy must not run while the component is still being built.
     */
    private lateinit var ngpConnectComponent: PumpConnectionComponent

    fun createNgpConnectComponent(
        application: Application,
        bleLibraryComponent: BleApiComponent,
        blComponent: Lazy<AppComponent>,
        dataComponent: Lazy<MainComponent>,
        pumpConnectionScheduler: Scheduler,
        postConnectionRoutine: PostConnectionRoutine,
        maySimulateAppStatusAmount: Boolean,
        runSimulation: Boolean,
        pairingRetrieveRealSakeKeys: Boolean
    ): PumpConnectionComponent {
        // True unless simulation is off and real keys are requested. For example,
        // runSimulation=false with pairingRetrieveRealSakeKeys=true gives false, and every other
        // combination gives true.
        val sakeValueCodec = runSimulation || !pairingRetrieveRealSakeKeys
        val connectComponent = ConnectComponent.builder()
            .bleLibraryComponent(bleLibraryComponent)
            .connectModule(ConnectModule(application, pumpConnectionScheduler))
            .connectionModule(ConnectionModule(postConnectionRoutine, maySimulateAppStatusAmount))
            .sakeModule(SakeModule(sakeValueCodec))
            .identityRepositoryAdapter(IdentityRepositoryAdapter(lazy { dataComponent.value.userRepository }))
            .deviceInfoSource(DeviceInfoSource(application, lazy { ngpConnectComponent.connectionRoutine }))
            .pumpCompatibilityChecker(DefaultPumpCompatibilityChecker(SupportedVersions.supportedVersions, setOf(SupportedVersions.V2_0_0)))
            .analyticsCollectorDelegate(AnalyticsCollectorDelegate(lazy { blComponent.value.dashboardAnalyticsCollectorProxy }))
            .build()

        // Each call overwrites the field. A DeviceInfoSource lazy that has not run yet therefore
        // reads whichever component was stored last.
        this.ngpConnectComponent = connectComponent
        return ngpConnectComponent
    }
}
