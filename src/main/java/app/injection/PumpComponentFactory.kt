/*
 * Builds the data component with Dagger. It supplies the app context, the string resources, the
 * test parameters, the record filter, the BLE API component and several providers taken from the
 * connect component.
 */
package app.injection

import android.app.Application
import app.di.component.DaggerPumpDataComponent
import app.di.component.MainComponent
import app.di4.AppModule
import app.di4.PumpServiceBindingsModule
import app.di4.SimulationServiceModule
import app.pump.connection.PumpConnectionComponent
import ble.di.BleApiComponent
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.PumpConnectionRssiProvider
import app.platform.LocalizedStrings
import io.reactivex.Single
import rangefilter.RecordFilter

object PumpComponentFactory {
    fun createDataComponent(
        application: Application,
        validator: RecordFilter,
        resourcesProvider: LocalizedStrings,
        bleLibraryComponent: BleApiComponent,
        ngpConnectComponent: PumpConnectionComponent,
        parametersForTesting: ParametersForTesting,
        maySimulateAppStatusAmount: Boolean
    ): MainComponent {

        // Adapts the connect component's RSSI source to PumpConnectionRssiProvider. Each call to
        // connectionRssi calls observeValue again instead of reusing an earlier Single.
        val rssiProvider = object : PumpConnectionRssiProvider {
            override fun connectionRssi(): Single<Int> {
                return ngpConnectComponent.rssiSource.observeValue()
            }
        }

        // The connect component must already exist, because its request factory and MTU provider
        // are read here at build time.
        val result = DaggerPumpDataComponent.builder()
            .setSyncModule(AppModule(application, resourcesProvider, parametersForTesting))
            .setSchedulerModule(
                if (maySimulateAppStatusAmount) {
                    SimulationServiceModule()
                } else {
                    PumpServiceBindingsModule()
                }
            )
            .setPersistenceModule(validator)
            .setDataModule(bleLibraryComponent)
            .setNetworkModule(ngpConnectComponent.pumpRequestFactory)
            .setRssiProvider(rssiProvider)
            .setMtuSizeProvider(ngpConnectComponent.mtuSizeProvider)
            .build()

        return result
    }
}
