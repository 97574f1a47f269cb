/*
 * Wires a Dagger object graph for firmware update. A builder collects eleven required
 * collaborators, rejects nulls on entry and reports absent ones at build time, then hands them to
 * a component that creates providers in dependency order. BLE access flows from the supplied
 * BleApiComponent through four small adapter providers into command and streaming characteristics.
 * From there it feeds the transaction and control-point exchanges, one shared
 * FirmwareUpdateExchange, the procedures built on it, the use cases built on those, and finally
 * the engine behind FotaSession and FirmwareUpdateEvents. Most nodes are wrapped in DoubleCheck,
 * so each is created once and then shared by every dependent and accessor.
 */
package ble.component;

import ble.FirmwareUpdateComponent;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriter;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi;
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.pump.api.FirmwareUpdateResponseValidatorFactory;

import app.ble.characteristic.GattConnection;
import characteristic.CharacteristicFactory;
import app.di.controller.ControllerFactory;
import app.di.controller.FirmwareUpdateEvents;
import app.di.controller.FirmwareUpdateInstaller;
import app.di.controller.FirmwareUpdateManager;
import app.di.controller.FotaSession;
import app.di.controller.EvreBexStatus;
import app.di.controller.RxTransformers;
import app.di.controller.StateProvider;
import app.firmware.discard.CheckEligibilityProcedure;
import app.firmware.discard.CheckEligibilityProcedureFactory;
import app.firmware.discard.ConfirmUpdateProcedure;
import app.firmware.discard.ConfirmUpdateProcedureFactory;
import app.firmware.discard.DiscardPackageProcedure;
import app.firmware.discard.DiscardPackageProcedureFactory;
import app.firmware.discard.ObtainCommandProcedure;
import app.firmware.discard.ObtainCommandProcedureFactory;
import app.firmware.discard.TransferPackageProcedure;
import app.firmware.discard.TransferPackageProcedureFactory;
import app.firmware.model.FirmwareUpdateState;
import app.firmware.model.FirmwareUpdateStateFactory;
import app.firmware.update.ChunkSizeProviderFactory;
import app.firmware.update.ControlPointExchange;
import app.firmware.update.ControlPointProviderFactory;
import app.firmware.update.FirmwareStatusFactory;
import app.firmware.update.FirmwareUpdateExchange;
import app.firmware.update.FirmwareUpdateExchangeFactory;
import app.firmware.update.FirmwareUpdateExchangeProviderFactory;
import app.firmware.update.PumpFirmwareUpdateExchange;
import app.firmware.update.PumpFirmwareUpdateExchangeFactory;
import app.firmware.update.SimulatedFirmwareUpdateExchange;
import app.firmware.update.SimulatedFirmwareUpdateExchangeFactory;
import app.firmware.update.StreamReaderProviderFactory;
import app.firmware.update.StreamWriterProviderFactory;
import app.firmware.update.TransactionExchange;
import app.firmware.update.TransactionExchangeFactory;
import app.firmware2.CommandFactory;
import app.firmware2.FirmwareCommand;
import app.firmware2.FirmwareStreamingCharacteristic;
import app.firmware2.FirmwareUpdateClientFactory;
import app.firmware2.PackerFactory;
import app.firmware2.StreamingFactory;
import app.firmware2.UnpackerFactory;
import app.network.retry.PackageUpdateClientFactory;
import app.network.retry.RetryPolicy;
import app.network.retry.NetworkRetryPolicyFactory;
import app.platform2.ElapsedRealtimeClockFactory;
import app.scheduler.RealTimeScheduler;
import app.scheduler.RealTimeSchedulerFactory;
import app.scheduler.RealTimeWorker;
import app.scheduler.RealTimeWorkerFactory;
import app.bridarex.PackageUpdateService;
import app.bridarex.PackageUpdateServiceFactory;
import app.bridarex.PackageUpdateServiceImpl;
import ble.di.BleApiComponent;
import converter2.ByteArrayConverterProvider;
import converter2.VoidConverterProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pump.packaging.ManagerProvider;
import pump.packaging.ModelProvider;
import pump.packaging.PackageManager2;
import pump.packaging.PackageManagerProvider;
import pump.packaging.BridarexApiProvider;
import storage.Repository;
import firmwareupdate.CheckForUpdateUseCase;
import firmwareupdate.CheckInstalledPackageUseCase;
import firmwareupdate.CheckTransferredPackageUseCase;
import firmwareupdate.ClientFactory;
import firmwareupdate.ConfigFactory;
import firmwareupdate.ContextFactory;
import firmwareupdate.DescriptorFactory;
import firmwareupdate.DiscardStoredDataUseCase;
import firmwareupdate.DiscardTransferredPackageUseCase;
import firmwareupdate.EmptyFactory;
import firmwareupdate.EntryFactory;
import firmwareupdate.ObtainCommandUseCase;
import firmwareupdate.FirmwareUpdateEngineImpl;
import firmwareupdate.FirmwareUpdateProvidersModule;
import firmwareupdate.StoreLastFirmwareUpdateCommandUseCase;
import firmwareupdate.FotaRetryHandler;
import firmwareupdate.GetLastFirmwareUpdateCommandUseCase;
import firmwareupdate.HandleFactory;
import firmwareupdate.LinkFactory;
import firmwareupdate.LoaderFactory;
import firmwareupdate.ModelFactory;
import firmwareupdate.NodeFactory;
import firmwareupdate.OptionsFactory;
import firmwareupdate.PackageTransferUseCase;
import firmwareupdate.PageSourceFactory;
import firmwareupdate.PageStoreFactory;
import firmwareupdate.EvreBexConfirmationUseCase;
import firmwareupdate.RecordFactory;
import firmwareupdate.ResolverFactory;
import firmwareupdate.ResultFactory;
import firmwareupdate.SessionFactory;
import firmwareupdate.SettingsFactory;
import firmwareupdate.StateFactory;
import firmwareupdate.GetLastPackageTransferStatusUseCase;
import firmwareupdate.StoreLastPackageTransferStatusUseCase;
import firmwareupdate.DiscardNotFinishedTransferUseCase;
import firmwareupdate.ObtainCommandAndHandleCancelUseCase;
import firmwareupdate.UploadSpeedTransformer;

/**
 * Builds a FirmwareUpdateComponent from dependencies supplied through the builder returned by builder().
 */
public final class BleComponent {
    /**
     * Each call returns a fresh Builder with no slots filled, so every component needs its own
     * complete set of setter calls before build.
     */
    public static FirmwareUpdateComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Holds the caller-supplied collaborators until build. Every setter throws
     * NullPointerException at the call on null, returns this for chaining, and overwrites any
     * earlier value, so the last call for a slot wins. Pick setters by their parameter type; for
     * example setNetworkModule is the one that takes the BleApiComponent.
     */
    private static final class Builder implements FirmwareUpdateComponent.Builder {
        private BleApiComponent bleApiComponent;
        private FirmwareUpdateExchangeFactory firmwareUpdateExchangeFactory;
        private BridarexApiProvider bridarexApiProvider;
        private FirmwareUpdateProvidersModule streamModule;
        private ConnectionMtuSizeProvider mtuSizeProvider;
        private ConnectionStateProvider connectionStateProvider;
        private EvreBexStatus evreBexStatus;
        private Repository repository;
        private FirmwareUpdateInstaller firmwareUpdateInstaller;
        private RxTransformers rxTransformers;
        private StateProvider stateProvider;

        /**
         * Only reachable through builder().
         */
        private Builder() {
        }

        @Override
        public FirmwareUpdateComponent build() {
            // Each check throws IllegalStateException naming the class whose setter was never
            // called; the checks run in this fixed order, so only the first missing slot is
            // reported.
            Preconditions.checkBuilderRequirement(bleApiComponent, BleApiComponent.class);
            Preconditions.checkBuilderRequirement(firmwareUpdateExchangeFactory, FirmwareUpdateExchangeFactory.class);
            Preconditions.checkBuilderRequirement(bridarexApiProvider, BridarexApiProvider.class);
            Preconditions.checkBuilderRequirement(streamModule, FirmwareUpdateProvidersModule.class);
            Preconditions.checkBuilderRequirement(mtuSizeProvider, ConnectionMtuSizeProvider.class);
            Preconditions.checkBuilderRequirement(connectionStateProvider, ConnectionStateProvider.class);
            Preconditions.checkBuilderRequirement(evreBexStatus, EvreBexStatus.class);
            Preconditions.checkBuilderRequirement(repository, Repository.class);
            Preconditions.checkBuilderRequirement(firmwareUpdateInstaller, FirmwareUpdateInstaller.class);
            Preconditions.checkBuilderRequirement(rxTransformers, RxTransformers.class);
            Preconditions.checkBuilderRequirement(stateProvider, StateProvider.class);
            // The FirmwareUpdateClientFactory cannot be set and is created here. Repeated build
            // calls therefore yield independent components with separate caches that share only
            // the supplied collaborator instances. Arguments are positional in the constructor's
            // order, which differs from the field order above.
            return new ComponentImpl(bridarexApiProvider, firmwareUpdateExchangeFactory, new FirmwareUpdateClientFactory(), streamModule, bleApiComponent, mtuSizeProvider, connectionStateProvider, evreBexStatus, repository, firmwareUpdateInstaller, rxTransformers, stateProvider);
        }

        @Override
        public Builder setNetworkModule(BleApiComponent module) {
            // Later read only by the four adapter providers at the end of ComponentImpl, which
            // query it for the GATT connection, characteristic factory, stream reader and stream
            // writer.
            this.bleApiComponent = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public Builder setMtuSizeProvider(ConnectionMtuSizeProvider mtuSizeProvider) {
            // The MTU provider and the connection state provider below both reach only the
            // transaction exchange.
            this.mtuSizeProvider = Preconditions.checkNotNull(mtuSizeProvider);
            return this;
        }

        @Override
        public Builder setConnectionStateProvider(ConnectionStateProvider connectionStateProvider) {
            this.connectionStateProvider = Preconditions.checkNotNull(connectionStateProvider);
            return this;
        }

        @Override
        public Builder setAccessModule(StateProvider stateProvider) {
            // This StateProvider reaches only the firmware update engine.
            this.stateProvider = Preconditions.checkNotNull(stateProvider);
            return this;
        }

        @Override
        public Builder setHistoryModule(FirmwareUpdateProvidersModule streamModule) {
            // The same module instance is later passed to the confirmation use case and to both
            // outward facades, FotaSession and FirmwareUpdateEvents.
            this.streamModule = Preconditions.checkNotNull(streamModule);
            return this;
        }

        @Override
        public Builder setDeviceModule(RxTransformers rxTransformers) {
            // The RxTransformers go to the obtain-command, discard, check-for-update, package
            // transfer and confirmation use cases.
            this.rxTransformers = Preconditions.checkNotNull(rxTransformers);
            return this;
        }

        @Override
        public Builder setExchangeModule(FirmwareUpdateExchangeFactory firmwareUpdateExchangeFactory) {
            // The exchange module is consulted by the stream reader and writer, both exchanges,
            // the chunk-size value and the final exchange selection.
            this.firmwareUpdateExchangeFactory = Preconditions.checkNotNull(firmwareUpdateExchangeFactory);
            return this;
        }

        @Override
        public Builder setAlertModule(BridarexApiProvider bridarexApiProvider) {
            // BridarexApiProvider feeds both the retry policy and the cached PackageUpdateService.
            this.bridarexApiProvider = Preconditions.checkNotNull(bridarexApiProvider);
            return this;
        }

        @Override
        public Builder setSessionModule(EvreBexStatus evreBexStatus) {
            // The same EvreBexStatus reaches the eligibility, obtain-command and transfer
            // procedures, the retry handler and the stored-data discard use case.
            this.evreBexStatus = Preconditions.checkNotNull(evreBexStatus);
            return this;
        }

        @Override
        public Builder setStorageModule(Repository repository) {
            // The Repository backs the stores for the last command and the last transfer status,
            // plus the stored-data discard.
            this.repository = Preconditions.checkNotNull(repository);
            return this;
        }

        @Override
        public Builder setStreamingModule(FirmwareUpdateInstaller firmwareUpdateInstaller) {
            // The installer is used only by the check-for-update use case.
            this.firmwareUpdateInstaller = Preconditions.checkNotNull(firmwareUpdateInstaller);
            return this;
        }
    }

    /**
     * Owns the provider graph for one build call. Fields are assigned once in initialize.
     * DoubleCheck-wrapped providers keep one instance for the component's lifetime; the rest are
     * fixed instances or factories that this component does not cache.
     */
    private static final class ComponentImpl implements FirmwareUpdateComponent {
        private final ComponentImpl self = this;
        private Provider<RetryPolicy> deviceCache;
        private Provider<PackageUpdateServiceImpl> scanCache;
        /**
         * A single FirmwareUpdateState shared by the package manager, the simulated exchange and
         * getPumpSettings.
         */
        private Provider<FirmwareUpdateState> scanSource;
        private Provider<PackageManager2> scanFactory;
        /**
         * One PackageUpdateService shared by the manager and the eligibility, obtain-command and
         * transfer procedures.
         */
        private Provider<PackageUpdateService> connectionFactory;
        private Provider<GattConnection> gattConnectionProvider;
        private Provider<CharacteristicFactory> characteristicFactoryProvider;
        private Provider<FirmwareCommand> streamFactory;
        private Provider<GattStreamReaderApi> streamReaderProvider;
        private Provider<FirmwareStreamingCharacteristic> streamFactory2;
        private Provider<GattStreamReader> streamReader;
        private Provider<GattStreamWriterApi> streamWriterProvider;
        private Provider<GattStreamWriter> streamWriter;
        private Provider<ConnectionMtuSizeProvider> mtuProvider;
        private Provider<ConnectionStateProvider> stateProvider;
        private Provider<RealTimeWorker> realTimeWorkerProvider;
        private Provider<RealTimeScheduler> realTimeSchedulerProvider;
        private Provider<TransactionExchange> transactionExchangeProvider;
        private Provider<ControlPointExchange> controlPointExchangeProvider;
        /**
         * Supplied by ChunkSizeProviderFactory from the exchange module rather than from
         * mtuProvider; it reaches only the pump exchange.
         */
        private Provider<Integer> mtuValue;
        private Provider<PumpFirmwareUpdateExchange> pumpFirmwareUpdateExchangeProvider;
        private Provider<SimulatedFirmwareUpdateExchange> simulatedFirmwareUpdateExchangeProvider;
        /**
         * Used by the manager and by the obtain-command, discard, transfer and confirm procedures.
         */
        private Provider<FirmwareUpdateExchange> firmwareUpdateExchangeProvider;
        private Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider;
        private Provider<EvreBexStatus> evreBexStatusProvider;
        private Provider<CheckEligibilityProcedure> checkEligibilityProcedureProvider;
        private Provider<ObtainCommandProcedure> obtainCommandProcedureProvider;
        private Provider<Repository> repositoryProvider;
        private Provider<StoreLastFirmwareUpdateCommandUseCase> settingsProvider;
        private Provider<RxTransformers> rxTransformersProvider;
        private Provider<FotaRetryHandler> fotaRetryHandlerProvider;
        private Provider<ObtainCommandUseCase> contextProvider;
        private Provider<DiscardPackageProcedure> discardPackageProcedureProvider;
        private Provider<DiscardTransferredPackageUseCase> discardTransferredPackageUseCaseProvider;
        private Provider<ObtainCommandAndHandleCancelUseCase> handleProvider;
        private Provider<FirmwareUpdateInstaller> firmwareUpdateInstallerProvider;
        private Provider<GetLastPackageTransferStatusUseCase> loaderProvider;
        private Provider<StoreLastPackageTransferStatusUseCase> storeLastPackageTransferStatusUseCaseProvider;
        private Provider<DiscardNotFinishedTransferUseCase> transferStatusUseCaseProvider;
        private Provider<CheckForUpdateUseCase> checkForUpdateUseCaseProvider;
        private Provider<GetLastFirmwareUpdateCommandUseCase> getLastFirmwareUpdateCommandUseCaseProvider;
        private Provider<TransferPackageProcedure> transferPackageProcedureProvider;
        private Provider<UploadSpeedTransformer> uploadSpeedTransformerProvider;
        private Provider<PackageTransferUseCase> packageTransferUseCaseProvider;
        private Provider<CheckTransferredPackageUseCase> checkTransferredPackageUseCaseProvider;
        private Provider<ConfirmUpdateProcedure> confirmUpdateProcedureProvider;
        private Provider<EvreBexConfirmationUseCase> evreBexConfirmationUseCaseProvider;
        private Provider<CheckInstalledPackageUseCase> checkInstalledPackageUseCaseProvider;
        private Provider<DiscardStoredDataUseCase> discardStoredDataUseCaseProvider;
        private Provider<StateProvider> stateProviderHolder;
        private Provider<FirmwareUpdateEngineImpl> firmwareUpdateEngineProvider;
        private Provider<FotaSession> commandHandler;
        private Provider<FirmwareUpdateEvents> commandHandlerProvider;
        private final EvreBexStatus evreBexStatus;
        /**
         * The EvreBexStatus reference is kept before the graph is wired. DoubleCheck-wrapped
         * objects are only created when first requested.
         */
        private ComponentImpl(BridarexApiProvider packageManagerModuleParam, FirmwareUpdateExchangeFactory fotaExchangeModuleParam, FirmwareUpdateClientFactory firmwareUpdateModuleParam, FirmwareUpdateProvidersModule fotaPackageManagerModuleParam, BleApiComponent appModuleParam, ConnectionMtuSizeProvider connectionMtuSizeProviderParam, ConnectionStateProvider connectionProviderParam, EvreBexStatus deviceProviderModuleParam, Repository localRepositoryParam, FirmwareUpdateInstaller fotaServiceContainerModuleParam, RxTransformers fotaUtilModuleParam, StateProvider fotaToastModuleParam) {
            this.evreBexStatus=deviceProviderModuleParam;
            this.initialize(packageManagerModuleParam, fotaExchangeModuleParam, firmwareUpdateModuleParam, fotaPackageManagerModuleParam, appModuleParam, connectionMtuSizeProviderParam, connectionProviderParam, deviceProviderModuleParam, localRepositoryParam, fotaServiceContainerModuleParam, fotaUtilModuleParam, fotaToastModuleParam);
        }
        /**
         * Each create call captures the provider objects it is given at that moment. A provider
         * must therefore be assigned before any line that passes it on, or the dependent would
         * capture null. Reordering these lines is only safe if that holds.
         */
        private void initialize(BridarexApiProvider packageManagerModuleParam, FirmwareUpdateExchangeFactory fotaExchangeModuleParam, FirmwareUpdateClientFactory firmwareUpdateModuleParam, FirmwareUpdateProvidersModule fotaPackageManagerModuleParam, BleApiComponent appModuleParam, ConnectionMtuSizeProvider connectionMtuSizeProviderParam, ConnectionStateProvider connectionProviderParam, EvreBexStatus deviceProviderModuleParam, Repository localRepositoryParam, FirmwareUpdateInstaller fotaServiceContainerModuleParam, RxTransformers fotaUtilModuleParam, StateProvider fotaToastModuleParam) {
            // The retry policy is cached and passed into the PackageUpdateService factory, whose
            // product is not cached at this level.
            this.deviceCache = DoubleCheck.provider(ModelProvider.create(packageManagerModuleParam, NetworkRetryPolicyFactory.create()));
            this.scanCache = PackageUpdateServiceFactory.create(PackageUpdateClientFactory.create(), this.deviceCache);
            // Assigned before scanFactory and the simulated exchange because both take it.
            this.scanSource = DoubleCheck.provider(FirmwareUpdateStateFactory.create());
            this.scanFactory = PackageManagerProvider.create(this.scanSource);
            // Combines the BridarexApiProvider, the uncached update service and the package
            // manager into the single service noted on its field.
            this.connectionFactory = DoubleCheck.provider(ManagerProvider.create(packageManagerModuleParam, this.scanCache, this.scanFactory));
            // These adapters query the BleApiComponent on every get() without caching; the same
            // two are passed to both the command and the streaming characteristic factories.
            this.gattConnectionProvider = new GattConnectionProvider(appModuleParam);
            this.characteristicFactoryProvider = new CharacteristicFactoryProvider(appModuleParam);
            // Cached FirmwareCommand built with a Void converter plus packer and unpacker. The
            // transaction and control-point exchanges both take this one instance.
            this.streamFactory = DoubleCheck.provider(CommandFactory.create(firmwareUpdateModuleParam, this.gattConnectionProvider, this.characteristicFactoryProvider, VoidConverterProvider.getInstance(), PackerFactory.getInstance(), UnpackerFactory.getInstance()));
            this.streamReaderProvider = new StreamReaderProvider(appModuleParam);
            // Cached streaming characteristic using a Void converter and a byte-array converter.
            // The reader and writer below both receive it, so they share one characteristic.
            this.streamFactory2 = DoubleCheck.provider(StreamingFactory.create(firmwareUpdateModuleParam, this.gattConnectionProvider, this.characteristicFactoryProvider, VoidConverterProvider.getInstance(), ByteArrayConverterProvider.getInstance()));
            // Reader and writer are each cached and built through the exchange module from the raw
            // BLE stream API plus the shared streaming characteristic.
            this.streamReader = DoubleCheck.provider(StreamReaderProviderFactory.create(fotaExchangeModuleParam, this.streamReaderProvider, this.streamFactory2));
            this.streamWriterProvider = new StreamWriterProvider(appModuleParam);
            this.streamWriter = DoubleCheck.provider(StreamWriterProviderFactory.create(fotaExchangeModuleParam, this.streamWriterProvider, this.streamFactory2));
            // InstanceFactory returns the instance handed to the builder, so MTU and connection
            // state are never re-created by this graph.
            this.mtuProvider = InstanceFactory.create(connectionMtuSizeProviderParam);
            this.stateProvider = InstanceFactory.create(connectionProviderParam);
            // Worker and scheduler are not cached here and share the elapsed-realtime clock
            // instance. The scheduler is passed only to the transaction exchange.
            this.realTimeWorkerProvider = RealTimeWorkerFactory.create(ElapsedRealtimeClockFactory.getInstance());
            this.realTimeSchedulerProvider = RealTimeSchedulerFactory.create(ElapsedRealtimeClockFactory.getInstance(), this.realTimeWorkerProvider);
            // The transaction exchange gathers everything the data path needs: command, stream
            // reader and writer, MTU, connection state, clock, status factory and scheduler.
            this.transactionExchangeProvider = DoubleCheck.provider(TransactionExchangeFactory.create(fotaExchangeModuleParam, this.streamFactory, this.streamReader, this.streamWriter, this.mtuProvider, this.stateProvider, ElapsedRealtimeClockFactory.getInstance(), FirmwareStatusFactory.getInstance(), this.realTimeSchedulerProvider));
            // The control-point exchange uses the same FirmwareCommand as the transaction exchange
            // and adds a response validator.
            this.controlPointExchangeProvider = DoubleCheck.provider(ControlPointProviderFactory.create(fotaExchangeModuleParam, this.streamFactory, FirmwareUpdateResponseValidatorFactory.create()));
            this.mtuValue = ChunkSizeProviderFactory.create(fotaExchangeModuleParam);
            // The pump exchange combines the two exchanges with the clock and the chunk-size
            // value.
            this.pumpFirmwareUpdateExchangeProvider = DoubleCheck.provider(PumpFirmwareUpdateExchangeFactory.create(this.transactionExchangeProvider, this.controlPointExchangeProvider, ElapsedRealtimeClockFactory.getInstance(), this.mtuValue));
            // The simulated exchange is not cached and reads the shared FirmwareUpdateState, so it
            // sees the same state object that getPumpSettings exposes.
            this.simulatedFirmwareUpdateExchangeProvider = SimulatedFirmwareUpdateExchangeFactory.create(ElapsedRealtimeClockFactory.getInstance(), this.scanSource);
            // Both candidate exchange providers go to FirmwareUpdateExchangeProviderFactory
            // together with the exchange module. The cached result is what every later node
            // receives as its exchange.
            this.firmwareUpdateExchangeProvider = DoubleCheck.provider(FirmwareUpdateExchangeProviderFactory.create(fotaExchangeModuleParam, this.pumpFirmwareUpdateExchangeProvider, this.simulatedFirmwareUpdateExchangeProvider));
            // The FirmwareUpdateManager returned by getPumpStatusProvider is built from the shared
            // PackageUpdateService and exchange.
            this.firmwareUpdateManagerProvider = DoubleCheck.provider(ControllerFactory.create(this.connectionFactory, this.firmwareUpdateExchangeProvider));
            this.evreBexStatusProvider = InstanceFactory.create(deviceProviderModuleParam);
            // The procedures share evreBexStatusProvider, which always returns the instance
            // given to the builder.
            this.checkEligibilityProcedureProvider = DoubleCheck.provider(CheckEligibilityProcedureFactory.create(this.evreBexStatusProvider, this.connectionFactory));
            this.obtainCommandProcedureProvider = DoubleCheck.provider(ObtainCommandProcedureFactory.create(this.evreBexStatusProvider, this.firmwareUpdateExchangeProvider, this.connectionFactory));
            this.repositoryProvider = InstanceFactory.create(localRepositoryParam);
            this.settingsProvider = DoubleCheck.provider(SettingsFactory.create(this.repositoryProvider));
            this.rxTransformersProvider = InstanceFactory.create(fotaUtilModuleParam);
            // The retry handler is not cached here; the obtain-command, check-for-update and
            // package transfer use cases each take this provider.
            this.fotaRetryHandlerProvider = ResolverFactory.create(this.evreBexStatusProvider);
            // The obtain-command use case combines the procedure, the last-command store, the Rx
            // transformers and the retry handler.
            this.contextProvider = DoubleCheck.provider(ContextFactory.create(this.obtainCommandProcedureProvider, this.settingsProvider, this.rxTransformersProvider, this.fotaRetryHandlerProvider));
            this.discardPackageProcedureProvider = DoubleCheck.provider(DiscardPackageProcedureFactory.create(this.firmwareUpdateExchangeProvider));
            this.discardTransferredPackageUseCaseProvider = DoubleCheck.provider(EntryFactory.create(this.discardPackageProcedureProvider, this.rxTransformersProvider));
            // Pairs obtaining a command with discarding a transferred package. The
            // check-for-update, check-transferred and check-installed use cases all reuse this one
            // cached instance.
            this.handleProvider = DoubleCheck.provider(HandleFactory.create(this.contextProvider, this.discardTransferredPackageUseCaseProvider));
            this.firmwareUpdateInstallerProvider = InstanceFactory.create(fotaServiceContainerModuleParam);
            this.loaderProvider = DoubleCheck.provider(LoaderFactory.create(this.repositoryProvider));
            this.storeLastPackageTransferStatusUseCaseProvider = DoubleCheck.provider(OptionsFactory.create(this.repositoryProvider));
            // Not cached. It combines reading the last transfer status, discarding and storing the
            // status, and is passed to both the check-for-update and package transfer use cases.
            this.transferStatusUseCaseProvider = StateFactory.create(this.loaderProvider, this.discardTransferredPackageUseCaseProvider, this.storeLastPackageTransferStatusUseCaseProvider);
            // ConfigFactory.create() is called inline here, so its provider is neither stored in a
            // field nor shared with any other node.
            this.checkForUpdateUseCaseProvider = DoubleCheck.provider(SessionFactory.create(this.checkEligibilityProcedureProvider, this.handleProvider, ConfigFactory.create(), this.firmwareUpdateInstallerProvider, this.rxTransformersProvider, this.fotaRetryHandlerProvider, ElapsedRealtimeClockFactory.getInstance(), this.transferStatusUseCaseProvider));
            this.getLastFirmwareUpdateCommandUseCaseProvider = DoubleCheck.provider(DescriptorFactory.create(this.repositoryProvider));
            this.transferPackageProcedureProvider = DoubleCheck.provider(TransferPackageProcedureFactory.create(this.evreBexStatusProvider, this.firmwareUpdateExchangeProvider, this.connectionFactory));
            // Comes from a factory with no inputs and is used only by the package transfer use
            // case.
            this.uploadSpeedTransformerProvider = DoubleCheck.provider(EmptyFactory.create());
            // The package transfer use case reads the last command and writes transfer status
            // through stores that share the same Repository as the checks above.
            this.packageTransferUseCaseProvider = DoubleCheck.provider(ModelFactory.create(this.getLastFirmwareUpdateCommandUseCaseProvider, this.storeLastPackageTransferStatusUseCaseProvider, this.transferPackageProcedureProvider, this.uploadSpeedTransformerProvider, this.rxTransformersProvider, this.fotaRetryHandlerProvider, this.transferStatusUseCaseProvider));
            this.checkTransferredPackageUseCaseProvider = DoubleCheck.provider(RecordFactory.create(this.handleProvider, this.storeLastPackageTransferStatusUseCaseProvider, ElapsedRealtimeClockFactory.getInstance()));
            this.confirmUpdateProcedureProvider = DoubleCheck.provider(ConfirmUpdateProcedureFactory.create(this.firmwareUpdateExchangeProvider));
            // The confirmation use case also takes the FirmwareUpdateProvidersModule, the same
            // module later given to ClientFactory and PageSourceFactory.
            this.evreBexConfirmationUseCaseProvider = DoubleCheck.provider(PageStoreFactory.create(fotaPackageManagerModuleParam, this.confirmUpdateProcedureProvider, this.rxTransformersProvider));
            this.checkInstalledPackageUseCaseProvider = DoubleCheck.provider(NodeFactory.create(this.handleProvider, ElapsedRealtimeClockFactory.getInstance()));
            this.discardStoredDataUseCaseProvider = DoubleCheck.provider(LinkFactory.create(this.repositoryProvider, this.evreBexStatusProvider));
            this.stateProviderHolder = InstanceFactory.create(fotaToastModuleParam);
            // The engine is the join point. It takes the six use cases plus the supplied
            // StateProvider, and is cached so FotaSession and FirmwareUpdateEvents work through
            // one engine.
            this.firmwareUpdateEngineProvider = DoubleCheck.provider(ResultFactory.create(this.checkForUpdateUseCaseProvider, this.packageTransferUseCaseProvider, this.checkTransferredPackageUseCaseProvider, this.evreBexConfirmationUseCaseProvider, this.checkInstalledPackageUseCaseProvider, this.discardStoredDataUseCaseProvider, this.stateProviderHolder));
            // Both outward facades are built from the same module and the same cached engine.
            this.commandHandler = DoubleCheck.provider(ClientFactory.create(fotaPackageManagerModuleParam, this.firmwareUpdateEngineProvider));
            this.commandHandlerProvider = DoubleCheck.provider(PageSourceFactory.create(fotaPackageManagerModuleParam, this.firmwareUpdateEngineProvider));
        }
        /**
         * Every accessor below reads a DoubleCheck provider, so repeated calls return one instance
         * per component. Each is identified by its return type; this one yields the
         * FirmwareUpdateEvents built by PageSourceFactory.
         */
        @Override
        public FirmwareUpdateEvents getDataRepository() {
            return this.commandHandlerProvider.get();
        }
        @Override
        public ObtainCommandProcedure getTimeRepository() {
            return this.obtainCommandProcedureProvider.get();
        }
        /**
         * Returns the same FirmwareUpdateState that the package manager and the simulated exchange
         * hold.
         */
        @Override
        public FirmwareUpdateState getPumpSettings() {
            return this.scanSource.get();
        }
        @Override
        public TransferPackageProcedure getBleSession() {
            return this.transferPackageProcedureProvider.get();
        }
        @Override
        public FirmwareUpdateManager getPumpStatusProvider() {
            return this.firmwareUpdateManagerProvider.get();
        }
        @Override
        public CheckEligibilityProcedure getAlertProvider() {
            return this.checkEligibilityProcedureProvider.get();
        }
        @Override
        public ConfirmUpdateProcedure getHistoryProvider() {
            return this.confirmUpdateProcedureProvider.get();
        }
        /**
         * The FotaSession from ClientFactory, sharing its engine with the object that
         * getDataRepository returns.
         */
        @Override
        public FotaSession getDeviceProvider() {
            return this.commandHandler.get();
        }
        @Override
        public DiscardPackageProcedure getConnectionProvider() {
            return this.discardPackageProcedureProvider.get();
        }
        /**
         * Exposes the result of the component's getScanFilterApi as a CharacteristicFactory. It
         * queries the component on each get() and throws NullPointerException if that returns
         * null.
         */
        private static final class CharacteristicFactoryProvider implements Provider<CharacteristicFactory> {
            private final BleApiComponent bleApiComponent;
            private CharacteristicFactoryProvider(BleApiComponent bleApiComponent) {
                this.bleApiComponent = bleApiComponent;
            }
            @Override
            public CharacteristicFactory get() {
                return Preconditions.checkNotNullFromComponent(this.bleApiComponent.getScanFilterApi());
            }
        }
        /**
         * Same adapter pattern for the GATT connection from getConnectionApi.
         */
        private static final class GattConnectionProvider implements Provider<GattConnection> {
            private final BleApiComponent bleApiComponent;
            private GattConnectionProvider(BleApiComponent bleApiComponent) {
                this.bleApiComponent = bleApiComponent;
            }
            @Override
            public GattConnection get() {
                return Preconditions.checkNotNullFromComponent(this.bleApiComponent.getConnectionApi());
            }
        }
        /**
         * Same adapter pattern for the raw stream reader API, which only streamReader consumes.
         */
        private static final class StreamReaderProvider implements Provider<GattStreamReaderApi> {
            private final BleApiComponent bleApiComponent;
            private StreamReaderProvider(BleApiComponent bleApiComponent) {
                this.bleApiComponent = bleApiComponent;
            }
            @Override
            public GattStreamReaderApi get() {
                return Preconditions.checkNotNullFromComponent(this.bleApiComponent.getStreamReader());
            }
        }
        /**
         * Same adapter pattern for the raw stream writer API, which only streamWriter consumes.
         */
        private static final class StreamWriterProvider implements Provider<GattStreamWriterApi> {
            private final BleApiComponent bleApiComponent;
            private StreamWriterProvider(BleApiComponent bleApiComponent) {
                this.bleApiComponent = bleApiComponent;
            }
            @Override
            public GattStreamWriterApi get() {
                return Preconditions.checkNotNullFromComponent(this.bleApiComponent.getStreamWriter());
            }
        }
    }
}
