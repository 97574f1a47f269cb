/*
 * Builds the app's dependency graph and keeps the resulting components in fields for later use.
 * init first creates shared pieces: string resources, test parameters, a record filter, one
 * single-thread scheduler and the BLE library component. It then builds the connect,
 * secure-session, data, fota and business-logic components in a fixed order, and each factory
 * receives the components built before it. Components needed before they exist are passed as lazy
 * wrappers that read the lateinit fields on first use, so no wrapper may run before its field is
 * assigned. Finally init builds the DI and UI components, registers them with static providers and
 * returns the UI component.
 */
package app.injection

import app.syvador.analytics.AnalyticsConfigurator
import app.component.ComponentProvider
import app.component.DiagnosticLogComponentProvider
import app.component.SecondaryComponentProvider
import app.component.TertiaryComponentProvider
import app.component2.AppComponent
import app.di.CommunicationModuleFactory
import app.di.component.MainComponent
import app.di2.AppModule
import app.logging.AppLoggerConfigurator
import app.platform.LocalizedStrings
import app.startup.AppInitializerFactory
import app.startup.BackendSimulationFlags
import app.stream.NgpSecureSessionComponent
import app.connectivity.FirmwareUpdateConfigurationTask
import app.injection3.DaggerAppComponent
import app.provider.adapter.ComponentAdapter
import com.google.gson.Gson
import com.pririrex.minimed.BleConnectApplication
import com.pririrex.minimed.bl.notification.NotificationViews
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import di.component.FotaComponent
import di.component.SessionComponentFactory
import fota.notification.FotaNotificationFactory
import io.reactivex.Scheduler
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import rangefilter.RecordFilter
import rangefilter.ValidRangeFilter
import rangefilter.ValidRangesProvider
import resources.ResourcesProviderImpl
import ui.DaggerDataModulesBLAppComponent
import ui.DataModulesBLAppComponent

/**
 * The lateinit fields below stay unset until init runs, and reading any of them earlier throws
 * UninitializedPropertyAccessException.
 */
object AppComponents {
    private lateinit var resourcesProvider: LocalizedStrings

    private lateinit var parametersForTesting: ParametersForTesting

    lateinit var dataComponent: MainComponent

    lateinit var blComponent: AppComponent

    lateinit var uiComponent: DataModulesBLAppComponent

    lateinit var fotaBlComponent: FotaComponent

    /**
     * These are created when the object is first accessed. The logger configurator goes to both
     * the initializer set and blComponent, while the analytics configurator goes to blComponent
     * only.
     */
    val appLoggerConfigurator = AppLoggerConfigurator()

    val analyticsConfigurator: AnalyticsConfigurator = AnalyticsConfigurator()

    private lateinit var ngpSecureSessionComponent: NgpSecureSessionComponent

    /**
     * Each call makes a new single-thread executor. init calls this once and passes the result to
     * both the BLE library and the connect component, so their scheduled work runs on one thread,
     * one task at a time.
     */
    private fun createBleCommunicationScheduler(): Scheduler =
        Schedulers.from(Executors.newSingleThreadExecutor())

    /**
     * Loads the valid ranges through the string resources, parses them with a fresh Gson, and
     * wraps them in the filter that init hands to both the data component and blComponent.
     */
    private fun createValuesValidator(resourcesProvider: LocalizedStrings): RecordFilter {
        val ranges = ValidRangesProvider(resourcesProvider, Gson()).loadValidRanges()
        return ValidRangeFilter(ranges)
    }

    fun init(application: BleConnectApplication): AndroidInjector<out DaggerApplication> {
        resourcesProvider = ResourcesProviderImpl(application)
        parametersForTesting = ParametersForTesting.load(application)
        // When the test parameters carry a socket config, the network connection manager is
        // configured before any component is built. When the config is null, this step is skipped.
        parametersForTesting.socketConfig?.let { network.NetworkConnectionManager.getInstance().configure(it) }

        // This reference starts empty and is passed to blComponent right away. It is filled only
        // near the end of init, because the UI component that supplies its value is built on top
        // of blComponent.
        val appInitializedRegistry = AtomicReference<NotificationViews>()
        val valuesValidator = createValuesValidator(resourcesProvider)
        val commonScheduler = createBleCommunicationScheduler()
        val bleLibraryComponent = BleLibraryComponentFactory.createBleLibraryComponent(
            application,
            commonScheduler,
            parametersForTesting.useBleOverTcpSimulation()
        )

        // Both flags are computed once and passed to several factories, so every component gets
        // the same simulation choice. maySimulateAppStatusAmount reaches five factories and
        // runSimulation reaches three.
        val maySimulateAppStatusAmount =
            BackendSimulationFlags.isPumpSimulationEnabled(application, parametersForTesting)
        val runSimulation = BackendSimulationFlags.isBackendSimulationEnabled(
            resourcesProvider
        )

        // Both arguments point to components that are assigned later in init, so they are lazy.
        // The task is also handed to the connect component as its post-connection routine.
        val firmwareUpdateConfigurationTask = FirmwareUpdateConfigurationTask(
            lazy { ngpSecureSessionComponent.secureSessionManager() },
            lazy { fotaBlComponent.firmwareUpdateComponent.getPumpStatusProvider() }
        )

        // blComponent and dataComponent are not built yet, so this factory gets lazy wrappers over
        // the fields.
        val connectComponent = NgpConnectComponentFactory.createNgpConnectComponent(
            application,
            bleLibraryComponent,
            lazy { blComponent },
            lazy { dataComponent },
            commonScheduler,
            firmwareUpdateConfigurationTask,
            maySimulateAppStatusAmount,
            runSimulation,
            parametersForTesting.isRetrieveRealSakeKeys
        )

        // Maps the connect component's connection-state stream to a Boolean that is true only for
        // CONNECTED. It then converts the stream to a Flowable that keeps just the latest value
        // when the consumer lags behind.
        val connectionStateProvider = object : ConnectionStateProvider {
            override fun observeState(): Flowable<Boolean> =
                connectComponent.postConnectionRoutine.observeConnectionState()
                    .map { it == ConnectionState.CONNECTED }.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
        }

        // This must come after connectComponent, because it reads that component's MTU provider.
        // It must be assigned before the fota component is built, since that component takes it
        // directly.
        ngpSecureSessionComponent = NgpSecureSessionComponentFactory.createNgpSecureSessionComponent(
            parametersForTesting.pumpFirmwareUpdateTransactionDefaultTimeoutSec,
            connectComponent,
            lazy { blComponent },
            lazy { dataComponent },
            bleLibraryComponent,
            connectionStateProvider,
            maySimulateAppStatusAmount
        )

        // Built after the connect component, because it reads that component's request factory,
        // RSSI source and MTU provider.
        dataComponent = PumpComponentFactory.createDataComponent(
            application,
            valuesValidator,
            resourcesProvider,
            bleLibraryComponent,
            connectComponent,
            parametersForTesting,
            maySimulateAppStatusAmount
        )

        // Takes the data and secure-session components directly, so it must come after both of
        // them.
        fotaBlComponent = CommunicationModuleFactory.createCommunicationComponent(
            connectComponent,
            ngpSecureSessionComponent,
            bleLibraryComponent,
            dataComponent,
            parametersForTesting,
            FotaNotificationFactory(application),
            lazy {
                // Wrapped in lazy because blComponent is assigned only further down. Reading
                // notificationPolicy before then would throw.
                FirmwareUpdateNotificationAdapter(
                    blComponent.notificationPolicy
                )
            },
            maySimulateAppStatusAmount,
            runSimulation
        )

        // The migration set built here is passed on to blComponent.
        val migrationSet = AppInitializerFactory.createInitializers(
            application,
            dataComponent,
            appLoggerConfigurator
        )

        // The last core component. It receives every component built above, plus the notification
        // view reference, which is still empty at this point.
        blComponent = BlComponentAssembler.createBlComponent(
            application,
            appInitializedRegistry,
            dataComponent,
            connectComponent,
            ngpSecureSessionComponent,
            fotaBlComponent,
            maySimulateAppStatusAmount,
            runSimulation,
            valuesValidator,
            migrationSet,
            appLoggerConfigurator,
            analyticsConfigurator
        )

        // Build workerComponent from fotaBlComponent
        val workerComponent = SessionComponentFactory.createBuilder()
            .withFotaComponent(fotaBlComponent)
            .build()

        // Create the DI component from blComponent and workerComponent
        val diComponent = DaggerAppComponent.builder()
            .setDependencies(blComponent)
            .setAppModule(ComponentAdapter())
            .setServiceModule(workerComponent)
            .build()

        // Register the DI component with ComponentProvider and the providers beside it
        ComponentProvider.initialize(diComponent)
        // The diagnostic-log provider gets the same DI component, while the secondary and tertiary
        // providers are initialized without arguments.
        DiagnosticLogComponentProvider.initialize(diComponent)
        SecondaryComponentProvider.initialize()
        TertiaryComponentProvider.initialize()

        // Build uiComponent from the DI component
        uiComponent = DaggerDataModulesBLAppComponent.builder()
            .diComponent(diComponent)
            .appModule(AppModule(application))
            .fotaBlComponent(fotaBlComponent)
            .build()

        // Publish uiComponent's notification views to the reference handed to blComponent
        appInitializedRegistry.set(uiComponent.bluetoothComponent)

        // This ComponentProvider comes from another package and is given the UI component instead
        // of the DI component.
        app.di.provider.ComponentProvider.initialize(uiComponent)

        // The UI component doubles as the application's AndroidInjector.
        return uiComponent
    }

}
