/*
 * Builds the pump-connection object graph. The nested builder collects eight required inputs, and
 * build() passes them, together with newly constructed module objects, to the implementation,
 * whose initialize method sets one Provider per binding. Bindings wrapped in DoubleCheck create
 * their object on the first get() and return that same object afterwards, so every consumer inside
 * one component shares it. Bare factories and the BLE adapter classes are not cached there, and
 * each of their get() calls goes back to the factory or to the BLE component. Wiring runs in a
 * single pass in dependency order, because each create call captures the Provider objects it is
 * handed at that moment. The public getters only call get(), so scoped objects come into being
 * when first demanded.
 */
package app.pump.connection;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import app.ble.characteristic.GattConnection;
import app.ble.characteristic.RxGattClient;
import app.ble.deviceinfo.DeviceInfoCharacteristicFactory;
import app.ble.deviceinfo.BolusServiceFactory;
import app.ble.deviceinfo.AlertServiceFactory;
import app.ble.deviceinfo.PumpServiceFactory;
import app.ble.deviceinfo.TherapyServiceFactory;
import app.ble.deviceinfo.ReportServiceFactory;
import app.ble.deviceinfo.SettingsServiceFactory;
import app.ble.deviceinfo.HistoryServiceFactory;
import app.ble.deviceinfo.DeviceServiceFactory;
import ble.di.BleApiComponent;
import characteristic.CharacteristicFactory;
import app.binding.SessionParameters;
import app.binding.SessionParametersFactory;
import app.bluetooth.state.BluetoothPermissionChecker;
import app.bluetooth.state.FeatureFlags;
import app.connection.ConfigHolderFactory;
import app.connection.ConnectionEventsFactory;
import app.connection.ConnectionSchedulerFactory;
import app.connection.PersistentContextFactory;
import app.controlpoint.KeyExchangeConverterFactory;
import app.controlpoint.PublicKeyExchanger;
import app.controlpoint.PublicKeyExchangerFactory;
import app.controlpoint.SecureControlPoint;
import app.controlpoint.codec.RequestEncoderFactory;
import app.controlpoint.codec.ResponseDecoderFactory;
import app.service.UuidServiceCommand;
import app.pump.codec.ControlPointRequestConverterFactory;
import app.pump.codec.ControlPointResponseConverterFactory;
import app.pump.codec.ModeConverterFactory;
import app.crypto2.KeyProviderFactory;
import app.crypto2.PublicKeyExchangeMapper;
import currenttime.CurrentTimeCharacteristicApi;
import app.device.DeviceIdProviderModule;
import app.device.DeviceIdSource;
import app.device.DeviceIdSourceFactory;
import app.device.MobileDeviceIdSource;
import app.device.MobileDeviceIdSourceFactory;
import app.deviceinfo.*;
import deviceinfo.callbacks.FirmwareVersionCallback;
import deviceinfo.callbacks.HardwareRevisionCallback;
import deviceinfo.callbacks.ManufacturerCallback;
import deviceinfo.callbacks.ModelNameCallback;
import deviceinfo.callbacks.PairingKeyCallback;
import deviceinfo.callbacks.PnpIdCallback;
import deviceinfo.callbacks.SerialNumberCallback;
import deviceinfo.callbacks.SystemIdCallback;
import app.di.module.SecureControlFactory;
import app.di.module.RepositoryFactory;
import app.di.module.ManagerFactory;
import app.encryption.GattEncryptor;
import app.injection.hub.HubFactory;
import app.injection.hub.SakeKeyStore;
import app.injection.hub.SakeKeyStoreImpl;
import app.injection.module.ModuleFactory;
import app.injection.module.CurrentTimeFactory;
import app.nos.NosPortClientFactory;
import app.nos.UpdateFactory;
import app.pairing.challenge.ChallengeHandler;
import app.pairing.session.HandlerFactory;
import app.pairing.session.NetworkSecureRepositoryFactory;
import app.pairing.session.PairingSession;
import app.pairing.session.PairingSessionFactory;
import app.pairing.session.ReorderingSakeCipher;
import app.pairing.session.ReorderingSakeCipherFactory;
import app.pairing.session.SakeCipherControl;
import app.pairing.session.SakeCipherFactory;
import app.pairing.session.SakeControlFactory;
import app.pairing.session.CipherFactory;
import app.pairing.session.SakeSchedulerFactory;
import app.pairing.session.SakeModule;
import app.pairing.session.SecureRepositoryFactoryProvider;
import app.pairing.session.StorageSecureRepositoryFactory;
import app.platform2.ElapsedRealtimeClockFactory;
import app.pump.callback.PumpListener;
import sakeport.SakePortCharacteristic;
import app.pump.source.PumpSourceFactory;
import app.pump.source.PumpSourceModule;
import app.pump.source.PumpSourceSetFactory;
import app.sake.NoOpSakeKeysManagerFactory;
import app.sake.PayloadDecryptor;
import app.sake.PayloadDecryptorFactory;
import app.sake.SakeKeysDecryptor;
import app.sake.SakeKeysDecryptorFactory;
import app.sake.SakeKeysManager;
import app.sake.SakeKeysManagerFactory;
import app.sake.SakeKeysService;
import app.nos.client.NosPortClient;

import com.pririrex.minimed.connect.ble.api.gap.BleDeviceManagerRx;
import com.pririrex.minimed.connect.ble.api.gap.BleGapPeripheralRx;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattService;
import com.pririrex.minimed.connect.ble.api.gatt.server.RxGattServer;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.CommandQueueFactory;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.CommunicationWakeLock;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.CommunicationWakeLockFactory;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.ConnectionManager;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.ConnectionManagerFactory;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.PersistentContext;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.PumpConnectionRecoveryManagerFactory;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.PumpConnectionRecoveryManagerImpl;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.RepositoryPersistentContext;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.RepositoryPersistentContextFactory;
import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeProtocol;
import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeProtocolWrapper;
import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeSessionFactory;
import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeHandshakeManagerFactory;
import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeHandshakeManagerImpl;
import com.pririrex.securerepositories.NetworkSecureRepository;
import com.pririrex.securerepositories.SecureRepositoryFactory;
import com.pririrex.securerepositories.StorageSecureRepository;

import connect.ble.nos.NetworkOperationalStateManager;
import connect.ble.nos.NetworkOperationalStateManagerFactory;

import connection.api.ConnectionStatusSource;
import connection.api.SecureConnection;

import connection.ConnectionBinder;

import config.ConfigHolder;
import connection.control.ConnectionEvents;
import compatibility.PumpCompatibilityChecker;
import connection.control.ConnectionService;
import app.pump.PostConnectionRoutine;

import converter.CompositeTimeConverter;
import converter.CompositeTimeConverterFactory;
import converter.DateTimeConverterFactory;

import deviceconverters.PnpIdConverterFactory;
import deviceconverters.SystemIdConverterFactory;

import converter2.ByteArrayConverterProvider;
import converter2.StringConverterProvider;
import converter2.VoidConverterProvider;

import crypto2.KeyManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import deviceinfo.DeviceInfoReader;
import deviceinfo.DeviceInfoReaderFactory;

import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

import pump.connect.PumpConnectionApiImpl;
import pump.connect.PumpConnectionApiProvider;
import pump.connect.SimulatedPumpConnectionApi;
import pump.connect.SimulatedPumpConnectionApiProvider;
import pump.connect.StatusReader;
import pump.connect.StatusReaderProvider;

import pump.deviceinfo.DeviceInfoSource;

import storage.Repository;

import time.TimestampFactory;

public final class ConnectComponent {

    /**
     * Each call returns a new builder, so each build() yields a separate component with its own
     * set of scoped instances.
     */
    public static PumpConnectionComponent.PumpConnectionComponentBuilder builder() {
        return new ConnectComponentBuilder();
    }

    /**
     * Every setter rejects null at once through Preconditions.checkNotNull, which throws
     * NullPointerException, and returns this for chaining. A second call for the same input
     * replaces the first value.
     */
    private static final class ConnectComponentBuilder implements PumpConnectionComponent.PumpConnectionComponentBuilder {

        /**
         * Only these eight inputs come from the caller; every other module object is constructed
         * inside build().
         */
        private SakeModule sakeModule;

        private ConnectModule connectModule;
        private ConnectionModule connectionModule;
        private Repository repository;
        private EnvironmentInfoProvider environmentInfoProvider;
        /**
         * Source of the BLE library objects that the adapter providers fetch again on each get().
         */
        private BleApiComponent appComponent;
        private PumpCompatibilityChecker compatibilityChecker;
        private PumpListener pumpListener;

        @Override
        public ConnectComponentBuilder sakeModule(SakeModule sakeModule) {
            this.sakeModule = Preconditions.checkNotNull(sakeModule);
            return this;
        }

        @Override
        public ConnectComponentBuilder bleLibraryComponent(BleApiComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public ConnectComponentBuilder pumpCompatibilityChecker(PumpCompatibilityChecker compatibilityChecker) {
            this.compatibilityChecker = Preconditions.checkNotNull(compatibilityChecker);
            return this;
        }

        /**
         * The Repository passed here becomes cryptoProvider, which the mobile device-id source,
         * the repository persistent context and the recovery manager all read.
         */
        @Override
        public ConnectComponentBuilder identityRepositoryAdapter(Repository crypto) {
            this.repository = Preconditions.checkNotNull(crypto);
            return this;
        }

        /**
         * Stored as the PumpListener that is handed both to the connection API and to the
         * connection manager.
         */
        @Override
        public ConnectComponentBuilder analyticsCollectorDelegate(PumpListener pumpListener) {
            this.pumpListener = Preconditions.checkNotNull(pumpListener);
            return this;
        }

        @Override
        public ConnectComponentBuilder connectionModule(ConnectionModule connectionModule) {
            this.connectionModule = Preconditions.checkNotNull(connectionModule);
            return this;
        }

        @Override
        public ConnectComponentBuilder connectModule(ConnectModule connectModule) {
            this.connectModule = Preconditions.checkNotNull(connectModule);
            return this;
        }

        /**
         * The EnvironmentInfoProvider supplies the values behind the six string device-information
         * characteristics this component serves.
         */
        @Override
        public ConnectComponentBuilder deviceInfoSource(EnvironmentInfoProvider environment) {
            environmentInfoProvider = Preconditions.checkNotNull(environment);
            return this;
        }

        /**
         * Checks all eight inputs in this order before anything is created. The first one missing
         * throws IllegalStateException naming its class.
         */
        @Override
        public PumpConnectionComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, BleApiComponent.class);
            Preconditions.checkBuilderRequirement(sakeModule, SakeModule.class);
            Preconditions.checkBuilderRequirement(connectionModule, ConnectionModule.class);
            Preconditions.checkBuilderRequirement(connectModule, ConnectModule.class);
            Preconditions.checkBuilderRequirement(repository, Repository.class);
            Preconditions.checkBuilderRequirement(environmentInfoProvider, EnvironmentInfoProvider.class);
            Preconditions.checkBuilderRequirement(compatibilityChecker, PumpCompatibilityChecker.class);
            Preconditions.checkBuilderRequirement(pumpListener, PumpListener.class);
            // The eight module objects built with new here take no arguments. Arguments are
            // positional, so their order must match the constructor's parameter list.
            return new ConnectComponentImpl(new DeviceIdProviderModule(), sakeModule, connectModule, new DeviceInfoServiceFactory(), new PumpSourceModule(), new NosPortClientFactory(), new DeviceInfoCharacteristicFactory(), connectionModule, new CurrentTimeFactory(), new PublicKeyExchangeMapper(), new SecureControlFactory(), appComponent, repository, environmentInfoProvider, compatibilityChecker, pumpListener);
        }
    }

    /**
     * Holds one Provider field per binding. In the shown code these fields are assigned only by
     * initialize, during construction, and they are read by the getters at the end.
     */
    private static final class ConnectComponentImpl implements PumpConnectionComponent {

        private final ConnectComponentImpl self = this;

        /**
         * sessionSource, frameSource and softwareRevisionSource hold the hardware, firmware and
         * software revision values served to peers. requestSource, responseSource and
         * commandSource do the same for model number, manufacturer name and serial number.
         */
        private Provider<HardwareRevisionCharacteristic> sessionSource;

        private Provider<BluetoothPermissionChecker> keyStoreSource;

        private Provider<ManufacturerCallback> commandSourceL;

        /**
         * ivSource, nonceSource and keySource are the regulatory, system id and PnP id
         * characteristics. Their factories take no inputs.
         */
        private Provider<FirmwareRevisionCharacteristic> frameSource;

        private Provider<RegulatoryCharacteristic> ivSource;

        /**
         * Adapter that fetches the GattServer from the BLE component. Every served characteristic
         * and both served services are built on it.
         */
        private Provider<GattServer> gattServerDescriptorSource;

        private Provider<PumpConnectionRecoveryManagerImpl> pumpConnectionProvider;

        private Provider<CurrentTimeCharacteristicApi> therapyProvider;

        private Provider<ConnectionManager> connectionProvider;

        private Provider<Handler> handler;

        private Provider<HardwareRevisionCallback> commandSourceO;

        private Provider<ModelNameCallback> commandSourceJ;

        /**
         * Scoped wake lock built on the PowerManager.
         */
        private Provider<CommunicationWakeLock> connectionManagerFactory;

        private Provider<EnvironmentInfoProvider> networkSource;

        /**
         * stringSinkOne to stringSinkSix are the served GATT APIs for manufacturer name, model
         * number, serial number, hardware revision, firmware revision and software revision, in
         * that order.
         */
        private Provider<GattServerApi<String, Void, Void>> stringSinkOne;

        private Provider<GattServerApi<String, Void, Void>> stringSinkTwo;

        private Provider<PnpIdCharacteristic> keySource;

        private Provider<SecureControlPoint> digestSource;

        private Provider<SystemIdCharacteristic> nonceSource;

        private Provider<ConfigHolder> connectionManagerProvider;

        private Provider<DeviceInfoReader> deviceInfoReader;

        private Provider<NosPortClient> scanner;

        private Provider<ModelNumberCharacteristic> requestSource;

        /**
         * byteSinkOne, byteSinkTwo and byteSinkThree serve the system id, regulatory and PnP id
         * bytes, respectively.
         */
        private Provider<GattServerApi<byte[], Void, Void>> byteSinkTwo;

        private Provider<ManufacturerNameCharacteristic> responseSource;

        private Provider<NetworkSecureRepository> networkSecureRepository;

        private Provider<StatusReader> sessionChannel;

        private Provider<SimulatedPumpConnectionApi> clockSource;

        /**
         * Scheduler taken from ConnectModule. It is distinct from the scheduler field, which comes
         * from ConnectionSchedulerFactory, and the connection manager receives both.
         */
        private Provider<Scheduler> schedulerProvider;

        /**
         * A single GattEncryptor per component, shared by the Sake handshake manager, the
         * control-point manager and getPumpRequestFactory.
         */
        private Provider<GattEncryptor> connectionStore;

        private Provider<PnpIdCallback> commandHandler;

        private Provider<CharacteristicFactory> bondProvider;

        /**
         * ReorderingSakeCipher built over the cached Sake cipher and the handler.
         */
        private Provider<ReorderingSakeCipher> eventBus;

        private Provider<Scheduler> scheduler;

        private Provider<PumpCompatibilityChecker> externalDependency4;

        private Provider<ConnectionStatusSource> connectionStatusProvider;

        private Provider<SakeCipherControl> statusSource;

        private Provider<KeyManager> decoderWrapper;

        private Provider<ConnectionService> connectionHandleProvider;

        private Provider<PayloadDecryptor> pumpSessionStore;

        private Provider<SakeHandshakeManagerImpl> sakeDataSource;

        private Provider<FeatureFlags> externalDependency7;

        private Provider<GattServerApi<String, Void, Void>> stringSinkFive;

        private Provider<GattServerApi<String, Void, Void>> stringSinkFour;

        private Provider<CompositeTimeConverter> alarmSource;

        private Provider<ConnectionEvents> connectionEvents;

        private Provider<PairingSession> sessionStore;

        private Provider<GattServerApi<byte[], Void, Void>> byteSinkOne;

        private Provider<ConnectionMtuSizeProvider> mtuSizeProvider;

        private Provider<GattServerApi<String, Void, Void>> stringSinkThree;

        private Provider<SakeProtocol> sakeStore;

        private Provider<SecureConnection> pumpStateSource;

        private Provider<SessionParameters> reminderSource;

        /**
         * Android Context read from ConnectModule. It feeds both the secure repository factory and
         * the PowerManager.
         */
        private Provider<Context> appContext;

        private Provider<SakePortCharacteristic> bleCharacteristicSource;

        private Provider<GattService> serverHandlerTwo;

        private Provider<PersistentContext> persistentContext;

        private Provider<DeviceInfoSource> eventPublisher;

        private Provider<GattService> serverHandlerOne;

        private Provider<RxGattServer> gattServerSource;

        private Provider<GattServerApi<String, Void, Void>> stringSinkSix;

        private Provider<SecureRepositoryFactory> secureRepositoryFactory;

        private Provider<PublicKeyExchanger> signatureSource;

        private Provider<RepositoryPersistentContext> contextRegistry;

        /**
         * One SakeKeysService per component, shared by the Sake session, the connection manager
         * and the Sake key store.
         */
        private Provider<SakeKeysService> sessionRegistry;

        private Provider<GattServerApi<byte[], Void, Void>> byteSinkThree;

        /**
         * Set of the two GATT services handed to the connection API: device information and the
         * Sake port service.
         */
        private Provider<Set<GattService>> serverHandlers;

        private Provider<SakeKeysManager> pumpDataCache;

        private Provider<PumpConnectionApiImpl> pumpHandler;

        private Provider<BleGapPeripheralRx> gapSource;

        private Provider<BleDeviceManagerRx> gapManagerSource;

        private Provider<SerialNumberCharacteristic> commandSource;

        private Provider<ChallengeHandler> keyAgreement;

        private Provider<StorageSecureRepository> storageSecureRepository;

        private Provider<PumpListener> storageGateway;

        private Provider<SakeKeysDecryptor> pairingStore;

        /**
         * Returns the Repository passed to the builder on every get().
         */
        private Provider<Repository> cryptoProvider;

        private Provider<RxGattClient> pumpStateProvider;

        private Provider<MobileDeviceIdSource> mobileDeviceIdSource;

        private Provider<DeviceIdSource> deviceIdSource;

        private Provider<GattConnection> gattClient;

        private Provider<NetworkOperationalStateManager> networkOperationalStateManager;

        private Provider<SakeProtocolWrapper> sakeClient;

        private Provider<SerialNumberCallback> serialNumberCallback;

        private Provider<FirmwareVersionCallback> firmwareVersionCallback;

        private Provider<PairingKeyCallback> pairingKeyCallback;

        private Provider<SystemIdCallback> systemIdCallback;

        private Provider<SoftwareRevisionCharacteristic> softwareRevisionSource;

        private Provider<UuidServiceCommand> uuidServiceCommand;

        private Provider<PostConnectionRoutine> postConnectionRoutine;

        private Provider<PowerManager> powerManager;

        private Provider<SakeKeyStoreImpl> sakeKeyStoreImpl;

        private Provider<ConnectionBinder> connectionBinder;

        /**
         * Private, so only the builder constructs it, and only after its checks have passed.
         */
        private ConnectComponentImpl(DeviceIdProviderModule deviceIdProviderModule, SakeModule repoModule, ConnectModule connectModule, DeviceInfoServiceFactory deviceInfoServiceFactory, PumpSourceModule pumpSourceModule, NosPortClientFactory nosPortClientFactory, DeviceInfoCharacteristicFactory deviceInfoCharacteristicFactory, ConnectionModule contextModule, CurrentTimeFactory currentTimeFactory, PublicKeyExchangeMapper publicKeyExchangeMapper, SecureControlFactory secureControlFactory, BleApiComponent appComponent, Repository cryptoModule, EnvironmentInfoProvider networkModule, PumpCompatibilityChecker flowModule, PumpListener storageModule) {

            // Wiring completes here, so every provider field is set before the component is
            // returned to any caller.
            initialize(deviceIdProviderModule, repoModule, connectModule, deviceInfoServiceFactory, pumpSourceModule, nosPortClientFactory, deviceInfoCharacteristicFactory, contextModule, currentTimeFactory, publicKeyExchangeMapper, secureControlFactory, appComponent, cryptoModule, networkModule, flowModule, storageModule);
        }

        // Wires the provider graph; scoped bindings are wrapped in DoubleCheck.
        private void initialize(DeviceIdProviderModule deviceIdProviderModule, SakeModule repoModule, ConnectModule connectModule, DeviceInfoServiceFactory deviceInfoServiceFactory, PumpSourceModule pumpSourceModule, NosPortClientFactory nosPortClientFactory, DeviceInfoCharacteristicFactory deviceInfoCharacteristicFactory, ConnectionModule contextModule, CurrentTimeFactory currentTimeFactory, PublicKeyExchangeMapper publicKeyExchangeMapper, SecureControlFactory secureControlFactory, BleApiComponent appComponent, Repository cryptoModule, EnvironmentInfoProvider networkModule, PumpCompatibilityChecker flowModule, PumpListener storageModule) {
            // The Repository is wrapped first and kept in cryptoProvider, because later bindings
            // capture this same provider. The mobile device-id source reads it, and the device-id
            // source is built on that.
            deviceIdSource = DoubleCheck.provider(DeviceIdSourceFactory.create(deviceIdProviderModule,
                    mobileDeviceIdSource = DoubleCheck.provider(MobileDeviceIdSourceFactory.create(cryptoProvider = InstanceFactory.create(cryptoModule)))));
            // CipherFactory's shared instance is wrapped in DoubleCheck, so one GattEncryptor is
            // reused wherever connectionStore is passed.
            connectionStore = DoubleCheck.provider(CipherFactory.getInstance());
            // Unscoped adapter, so each get() asks the BLE component for its GattConnection again.
            gattClient = new PumpStateProvider(appComponent);
            // The cast recovers the concrete BondProvider just assigned. The field and the local
            // therefore refer to the same object.
            BondProvider characteristicFactoryProvider = (BondProvider) (bondProvider = new BondProvider(appComponent));
            // The Nos port client (scanner) is built from the GATT connection, the characteristic
            // factory and the mode and control-point converters. The state manager wraps that
            // client, and the MTU size provider is built from the ConnectionModule and that
            // manager. All three are scoped, so the manager passed later to the connection API is
            // this same one.
            mtuSizeProvider = DoubleCheck.provider(MtuSizeProviderFactory.create(contextModule,
                    networkOperationalStateManager = DoubleCheck.provider(NetworkOperationalStateManagerFactory.create(scanner = DoubleCheck.provider(UpdateFactory.create(nosPortClientFactory, gattClient, characteristicFactoryProvider, ModeConverterFactory.getInstance(), ControlPointRequestConverterFactory.getInstance(), ControlPointResponseConverterFactory.getInstance()))))));
            // StatusReader is unscoped and reads through the RxGattClient adapter. The
            // ConnectionModule turns it into the scoped status source that getRssiSource returns.
            connectionStatusProvider = DoubleCheck.provider(ConnectionStatusSourceFactory.create(contextModule, sessionChannel = StatusReaderProvider.create(pumpStateProvider = new SettingsProvider(appComponent))));
            // The Sake port characteristic is scoped, so the handshake manager and the pump source
            // service set both use one instance.
            bleCharacteristicSource = DoubleCheck.provider(PumpSourceFactory.create(pumpSourceModule, gattServerDescriptorSource = new GattServerProvider(appComponent), bondProvider, VoidConverterProvider.getInstance(), ByteArrayConverterProvider.getInstance()));
            // The Context provider created here is reused later for the PowerManager. The scoped
            // SecureRepositoryFactory is shared by the network repository here and the storage
            // repository on the next line.
            networkSecureRepository = DoubleCheck.provider(NetworkSecureRepositoryFactory.create(secureRepositoryFactory = DoubleCheck.provider(SecureRepositoryFactoryProvider.create(appContext = DoubleCheck.provider(ContextFactory.create(connectModule))))));
            storageSecureRepository = DoubleCheck.provider(StorageSecureRepositoryFactory.create(secureRepositoryFactory));
            // The decryptor chain is not wrapped in DoubleCheck, so nothing is cached at this
            // level. The cast exposes the concrete factory that the keys manager needs below.
            SakeKeysDecryptorFactory keysDecryptorFactory = (SakeKeysDecryptorFactory) (pairingStore = SakeKeysDecryptorFactory.create(pumpSessionStore = PayloadDecryptorFactory.create(decoderWrapper = KeyManagerFactory.create(DecoderFactory.create()), DigestProviderFactory.create())));
            // SakeSchedulerFactory receives the SakeModule, the keys manager (built on both secure
            // repositories, the decryptor, an encoder and a decoder) and the no-op keys manager,
            // and yields the scoped SakeKeysService. The Sake session and the Sake cipher are
            // built on that service, and sakeStore caches the cipher.
            sakeStore = DoubleCheck.provider(SakeCipherFactory.create(sakeClient = SakeSessionFactory.create(sessionRegistry = DoubleCheck.provider(SakeSchedulerFactory.create(repoModule,
                    pumpDataCache = SakeKeysManagerFactory.create(networkSecureRepository, storageSecureRepository, keysDecryptorFactory, EncoderFactory.create(), DecoderFactory.create()), NoOpSakeKeysManagerFactory.getInstance())))));
            // One Handler per component; in this wiring it is passed only to the reordering
            // cipher.
            Provider handlerInstance = handler = DoubleCheck.provider(HandlerFactory.getInstance());
            eventBus = DoubleCheck.provider(ReorderingSakeCipherFactory.create(sakeStore, handlerInstance));
            // The same ConnectModule scheduler is stored in schedulerProvider and passed for both
            // scheduler parameters of the handshake manager.
            Provider schedulerInstance = DoubleCheck.provider(SchedulerFactory.create(connectModule));
            schedulerProvider = schedulerInstance;
            // The simulated API's shared instance is cached here and handed both to the pairing
            // session and to the secure connection, so they receive the same object.
            Provider simulatedApiInstance = clockSource = DoubleCheck.provider(SimulatedPumpConnectionApiProvider.getSharedInstance());
            // The handshake manager is built from the Sake port characteristic, the Sake cipher,
            // the encryptor and the reordering cipher. Because it is scoped, the pairing session
            // here and the SakeCipherControl below wrap the same manager.
            sessionStore = DoubleCheck.provider(PairingSessionFactory.create(contextModule, clockSource, sakeDataSource = DoubleCheck.provider(SakeHandshakeManagerFactory.create(bleCharacteristicSource, sakeStore, connectionStore, eventBus, schedulerInstance,
                    schedulerInstance))));
            // These three adapters are unscoped and fetch their object from the BLE component
            // again on each get().
            gattServerSource = new GattServerDescriptorProvider(appComponent);
            gapSource = new GapProvider(appComponent);
            gapManagerSource = new GapManagerProvider(appComponent);
            statusSource = DoubleCheck.provider(SakeControlFactory.create(sakeDataSource));
            // This line and the next seven create eight scoped client characteristics on the same
            // GATT connection and characteristic factory, each with a Void converter. Six use the
            // string converter, one uses the PnP id converter and one uses the system id
            // converter.
            commandSourceL = DoubleCheck.provider(PumpServiceFactory.create(deviceInfoCharacteristicFactory, gattClient, bondProvider, StringConverterProvider.getInstance(), VoidConverterProvider.getInstance()));
            commandSourceJ = DoubleCheck.provider(TherapyServiceFactory.create(deviceInfoCharacteristicFactory, gattClient, bondProvider, StringConverterProvider.getInstance(), VoidConverterProvider.getInstance()));
            serialNumberCallback = DoubleCheck.provider(HistoryServiceFactory.create(deviceInfoCharacteristicFactory, gattClient, bondProvider, StringConverterProvider.getInstance(), VoidConverterProvider.getInstance()));
            commandSourceO = DoubleCheck.provider(AlertServiceFactory.create(deviceInfoCharacteristicFactory, gattClient, bondProvider, StringConverterProvider.getInstance(), VoidConverterProvider.getInstance()));
            firmwareVersionCallback = DoubleCheck.provider(BolusServiceFactory.create(deviceInfoCharacteristicFactory, gattClient, bondProvider, StringConverterProvider.getInstance(), VoidConverterProvider.getInstance()));
            pairingKeyCallback = DoubleCheck.provider(ReportServiceFactory.create(deviceInfoCharacteristicFactory, gattClient, bondProvider, StringConverterProvider.getInstance(), VoidConverterProvider.getInstance()));
            commandHandler = DoubleCheck.provider(SettingsServiceFactory.create(deviceInfoCharacteristicFactory, gattClient, bondProvider, PnpIdConverterFactory.getInstance(), VoidConverterProvider.getInstance()));
            Provider systemIdCallbackInstance = systemIdCallback = DoubleCheck.provider(DeviceServiceFactory.create(deviceInfoCharacteristicFactory, gattClient, bondProvider, SystemIdConverterFactory.getInstance(), VoidConverterProvider.getInstance()));
            // DeviceInfoReaderFactory's parameters are positional, so the argument order here, not
            // the order of the lines above, decides which characteristic fills which slot. The
            // device-info source is then built from the ConnectionModule and this reader.
            eventPublisher = DoubleCheck.provider(DeviceInfoSourceFactory.create(contextModule, deviceInfoReader = DoubleCheck.provider(DeviceInfoReaderFactory.create(commandSourceJ, firmwareVersionCallback, commandSourceL, serialNumberCallback, pairingKeyCallback, commandSourceO, systemIdCallbackInstance, commandHandler))));
            // The compatibility checker from the builder, returned as is on each get().
            externalDependency4 = InstanceFactory.create(flowModule);
            // For each served string, a characteristic object derives its value from the
            // EnvironmentInfoProvider through a new formatter factory. A scoped server API then
            // exposes that value on the GattServer with String and Void converters.
            responseSource = DoubleCheck.provider(ManufacturerNameCharacteristicFactory.create(networkSource = InstanceFactory.create(networkModule), DeviceInfoFormatterFactory.create()));
            stringSinkOne = DoubleCheck.provider(ManufacturerNameServerApiFactory.create(deviceInfoServiceFactory, gattServerDescriptorSource, bondProvider, StringConverterProvider.getInstance(), VoidConverterProvider.getInstance(), responseSource));
            requestSource = DoubleCheck.provider(ModelNumberCharacteristicFactory.create(networkSource, DeviceInfoFormatterFactory.create()));
            stringSinkTwo = DoubleCheck.provider(ModelNumberServerApiFactory.create(deviceInfoServiceFactory, gattServerDescriptorSource, bondProvider, StringConverterProvider.getInstance(), VoidConverterProvider.getInstance(), requestSource));
            commandSource = DoubleCheck.provider(SerialNumberCharacteristicFactory.create(networkSource, DeviceInfoFormatterFactory.create()));
            stringSinkThree = DoubleCheck.provider(SerialNumberServerApiFactory.create(deviceInfoServiceFactory, gattServerDescriptorSource, bondProvider, StringConverterProvider.getInstance(), VoidConverterProvider.getInstance(), commandSource));
            sessionSource = DoubleCheck.provider(HardwareRevisionCharacteristicFactory.create(networkSource, DeviceInfoFormatterFactory.create()));
            stringSinkFour = DoubleCheck.provider(HardwareRevisionServerApiFactory.create(deviceInfoServiceFactory, gattServerDescriptorSource, bondProvider, StringConverterProvider.getInstance(), VoidConverterProvider.getInstance(), sessionSource));
            frameSource = DoubleCheck.provider(FirmwareRevisionCharacteristicFactory.create(networkSource, DeviceInfoFormatterFactory.create()));
            stringSinkFive = DoubleCheck.provider(FirmwareRevisionServerApiFactory.create(deviceInfoServiceFactory, gattServerDescriptorSource, bondProvider, StringConverterProvider.getInstance(), VoidConverterProvider.getInstance(), frameSource));
            softwareRevisionSource = DoubleCheck.provider(SoftwareRevisionCharacteristicFactory.create(networkSource, DeviceInfoFormatterFactory.create()));
            stringSinkSix = DoubleCheck.provider(SoftwareRevisionServerApiFactory.create(deviceInfoServiceFactory, gattServerDescriptorSource, bondProvider, StringConverterProvider.getInstance(), VoidConverterProvider.getInstance(), softwareRevisionSource));
            // The three byte-valued characteristics take no inputs, and their server APIs use the
            // byte-array converter instead of the string one.
            nonceSource = DoubleCheck.provider(SystemIdCharacteristicFactory.create());
            byteSinkOne = DoubleCheck.provider(SystemIdServerApiFactory.create(deviceInfoServiceFactory, gattServerDescriptorSource, bondProvider, ByteArrayConverterProvider.getInstance(), VoidConverterProvider.getInstance(), nonceSource));
            ivSource = DoubleCheck.provider(RegulatoryCharacteristicFactory.create());
            byteSinkTwo = DoubleCheck.provider(RegulatoryServerApiFactory.create(deviceInfoServiceFactory, gattServerDescriptorSource, bondProvider, ByteArrayConverterProvider.getInstance(), VoidConverterProvider.getInstance(), ivSource));
            keySource = DoubleCheck.provider(PnpIdCharacteristicFactory.create());
            Provider byteSinkThreeInstance = byteSinkThree = DoubleCheck.provider(PnpIdServerApiFactory.create(deviceInfoServiceFactory, gattServerDescriptorSource, bondProvider, ByteArrayConverterProvider.getInstance(), VoidConverterProvider.getInstance(), keySource));
            // The device-information service combines all nine server APIs, passed in the order
            // DeviceInfoGattServiceFactory declares.
            serverHandlerOne = DoubleCheck.provider(DeviceInfoGattServiceFactory.create(deviceInfoServiceFactory, gattServerDescriptorSource, stringSinkOne, stringSinkTwo, stringSinkThree, stringSinkFour, stringSinkFive, stringSinkSix, byteSinkOne, byteSinkTwo, byteSinkThreeInstance));
            // The second service is the pump source set built around the shared Sake port
            // characteristic.
            serverHandlerTwo = DoubleCheck.provider(PumpSourceSetFactory.create(pumpSourceModule, gattServerDescriptorSource, bleCharacteristicSource));
            // SetFactory.builder(2, 0) expects two individual providers and no collection
            // providers. Each get() returns a set holding the current value of both, and here
            // those values are the same scoped objects every time.
            serverHandlers = SetFactory.<GattService>builder(2, 0).addProvider(serverHandlerOne).addProvider(serverHandlerTwo).build();
            // Key agreement is layered, and each layer is scoped. A control-point manager sits
            // over the GATT connection and the shared encryptor, a secure control point uses the
            // key-exchange converter on top of it, a public-key exchanger sits on that, and the
            // ChallengeHandler is built with the PublicKeyExchangeMapper.
            keyAgreement = DoubleCheck.provider(KeyProviderFactory.create(publicKeyExchangeMapper,
                    signatureSource = DoubleCheck.provider(PublicKeyExchangerFactory.create(digestSource = DoubleCheck.provider(RepositoryFactory.create(secureControlFactory,
                    uuidServiceCommand = DoubleCheck.provider(ManagerFactory.create(secureControlFactory, bondProvider, connectionStore, gattClient, VoidConverterProvider.getInstance(), RequestEncoderFactory.create(), ResponseDecoderFactory.create())), KeyExchangeConverterFactory.create()))))));
            postConnectionRoutine = DoubleCheck.provider(PostConnectionRoutineFactory.create(contextModule));
            // The listener is wrapped once and kept both in storageGateway and in a local typed as
            // Factory for the connection API call.
            Factory pumpListenerFactory = (Factory) (storageGateway = InstanceFactory.create(storageModule));
            // The connection API gathers fourteen providers: BLE server and GAP access, Sake
            // control, the GATT client, the device-info source, the compatibility checker, the
            // status source, the Nos manager, the two GATT services, key agreement, the
            // post-connection routine, the ConnectModule scheduler and the listener.
            pumpHandler = DoubleCheck.provider(PumpConnectionApiProvider.create(gattServerSource, gapSource, gapManagerSource, statusSource, pumpStateProvider, eventPublisher, externalDependency4, connectionStatusProvider, networkOperationalStateManager, serverHandlers, keyAgreement, postConnectionRoutine, schedulerProvider, pumpListenerFactory));
            // The ConnectionModule builds the SecureConnection from both the real connection API
            // provider and the simulated one.
            pumpStateSource = DoubleCheck.provider(SecureConnectionFactory.create(contextModule, pumpHandler, simulatedApiInstance));
            // Unscoped adapters for the permission checker and the feature flags, read from the
            // BLE component's getTimeApi() and getBatteryApi() getters.
            keyStoreSource = new KeyStoreAccessProvider(appComponent);
            externalDependency7 = new KeyStoreProvider(appComponent);
            // The PowerManager comes from the shared Context provider and is not cached; the wake
            // lock built on it is scoped.
            connectionManagerFactory = DoubleCheck.provider(CommunicationWakeLockFactory.create(powerManager = PowerManagerFactory.create(appContext)));
            scheduler = DoubleCheck.provider(ConnectionSchedulerFactory.create());
            // The repository-backed persistent context reads from the builder's Repository and is
            // exposed here as a PersistentContext.
            persistentContext = DoubleCheck.provider(PersistentContextFactory.create(contextRegistry = DoubleCheck.provider(RepositoryPersistentContextFactory.create(cryptoProvider))));
            // ConnectionManager is built from the secure connection, device ids, feature flags,
            // permission checker, wake lock, both schedulers, the command queue, the shared
            // SakeKeysService, the persistent context and the listener. ConfigHolder wraps it, and
            // getPostConnectionRoutine returns that ConfigHolder.
            connectionManagerProvider = DoubleCheck.provider(ConfigHolderFactory.create(connectionProvider = DoubleCheck.provider(ConnectionManagerFactory.create(pumpStateSource, deviceIdSource, externalDependency7, keyStoreSource, connectionManagerFactory, schedulerProvider, scheduler, CommandQueueFactory.getInstance(), sessionRegistry, persistentContext, storageGateway))));
            connectionEvents = DoubleCheck.provider(ConnectionEventsFactory.create(connectionProvider));
            // The recovery manager reads the Repository, an elapsed-realtime clock and the
            // ConfigHolder, and is exposed as a ConnectionService.
            connectionHandleProvider = DoubleCheck.provider(ConnectionServiceFactory.create(pumpConnectionProvider = DoubleCheck.provider(PumpConnectionRecoveryManagerFactory.create(cryptoProvider, ElapsedRealtimeClockFactory.getInstance(), connectionManagerProvider))));
            // The Sake key store implementation is built on the same SakeKeysService that the
            // connection manager uses.
            sakeKeyStoreImpl = DoubleCheck.provider(HubFactory.create(sessionRegistry));
            // The composite time converter is unscoped; the cast hands the concrete factory to
            // ModuleFactory below.
            CompositeTimeConverterFactory timeConverterFactory = (CompositeTimeConverterFactory) (alarmSource = CompositeTimeConverterFactory.create(DateTimeConverterFactory.getInstance()));
            // The current-time characteristic, built on the GATT connection with the time
            // converter, forms the SessionParameters together with a timestamp source. The
            // ConnectionModule builds the scoped ConnectionBinder from them.
            connectionBinder = DoubleCheck.provider(ConnectionBinderFactory.create(contextModule, reminderSource = SessionParametersFactory.of(therapyProvider = ModuleFactory.create(currentTimeFactory, gattClient, bondProvider, timeConverterFactory, VoidConverterProvider.getInstance()), TimestampFactory.getInstance())));
        }

        /**
         * Fetches the RxGattClient through the BLE component's getCharacteristicsApi() on every
         * get(). A null result throws NullPointerException through checkNotNullFromComponent.
         */
        private static final class SettingsProvider implements Provider<RxGattClient> {

            private final BleApiComponent componentAccess;

            SettingsProvider(BleApiComponent componentAccess) {
                this.componentAccess = componentAccess;
            }

            @Override
            public RxGattClient get() {
                return Preconditions.checkNotNullFromComponent(componentAccess.getCharacteristicsApi());
            }
        }

        /**
         * Supplies the GattServer from getServerCallbacks() in the same uncached way.
         */
        private static final class GattServerProvider implements Provider<GattServer> {

            private final BleApiComponent componentAccess;

            GattServerProvider(BleApiComponent componentAccess) {
                this.componentAccess = componentAccess;
            }

            @Override
            public GattServer get() {
                return Preconditions.checkNotNullFromComponent(componentAccess.getServerCallbacks());
            }
        }

        /**
         * Supplies the CharacteristicFactory from getScanFilterApi() on every get(); nothing is
         * cached.
         */
        private static final class BondProvider implements Provider<CharacteristicFactory> {

            private final BleApiComponent componentAccess;

            BondProvider(BleApiComponent componentAccess) {
                this.componentAccess = componentAccess;
            }

            @Override
            public CharacteristicFactory get() {
                return Preconditions.checkNotNullFromComponent(componentAccess.getScanFilterApi());
            }
        }

        /**
         * Supplies the GattConnection from getConnectionApi().
         */
        private static final class PumpStateProvider implements Provider<GattConnection> {

            private final BleApiComponent componentAccess;

            PumpStateProvider(BleApiComponent componentAccess) {
                this.componentAccess = componentAccess;
            }

            @Override
            public GattConnection get() {
                return Preconditions.checkNotNullFromComponent(componentAccess.getConnectionApi());
            }
        }

        /**
         * Supplies the BluetoothPermissionChecker from the component's getTimeApi().
         */
        private static final class KeyStoreAccessProvider implements Provider<BluetoothPermissionChecker> {

            private final BleApiComponent componentAccess;

            KeyStoreAccessProvider(BleApiComponent componentAccess) {
                this.componentAccess = componentAccess;
            }

            @Override
            public BluetoothPermissionChecker get() {
                return Preconditions.checkNotNullFromComponent(componentAccess.getTimeApi());
            }
        }

        /**
         * Supplies FeatureFlags from the component's getBatteryApi().
         */
        private static final class KeyStoreProvider implements Provider<FeatureFlags> {

            private final BleApiComponent componentAccess;

            KeyStoreProvider(BleApiComponent componentAccess) {
                this.componentAccess = componentAccess;
            }

            @Override
            public FeatureFlags get() {
                return Preconditions.checkNotNullFromComponent(componentAccess.getBatteryApi());
            }
        }

        /**
         * Supplies the RxGattServer from getServerApi().
         */
        private static final class GattServerDescriptorProvider implements Provider<RxGattServer> {

            private final BleApiComponent componentAccess;

            GattServerDescriptorProvider(BleApiComponent componentAccess) {
                this.componentAccess = componentAccess;
            }

            @Override
            public RxGattServer get() {
                return Preconditions.checkNotNullFromComponent(componentAccess.getServerApi());
            }
        }

        /**
         * Supplies the BleDeviceManagerRx from getGapManager().
         */
        private static final class GapManagerProvider implements Provider<BleDeviceManagerRx> {

            private final BleApiComponent componentAccess;

            GapManagerProvider(BleApiComponent componentAccess) {
                this.componentAccess = componentAccess;
            }

            @Override
            public BleDeviceManagerRx get() {
                return Preconditions.checkNotNullFromComponent(componentAccess.getGapManager());
            }
        }

        /**
         * Supplies the BleGapPeripheralRx from getGapApi().
         */
        private static final class GapProvider implements Provider<BleGapPeripheralRx> {

            private final BleApiComponent componentAccess;

            GapProvider(BleApiComponent componentAccess) {
                this.componentAccess = componentAccess;
            }

            @Override
            public BleGapPeripheralRx get() {
                return Preconditions.checkNotNullFromComponent(componentAccess.getGapApi());
            }
        }

        /**
         * The first call creates the pairing session together with the Sake handshake chain; later
         * calls return the same session.
         */
        @Override
        public PairingSession getPumpSession() {
            return sessionStore.get();
        }

        @Override
        public GattEncryptor getPumpRequestFactory() {
            return connectionStore.get();
        }

        /**
         * Fetches the scoped SakeKeyStoreImpl and passes it through
         * SakeKeyStoreFactory.bindRepository to get the SakeKeyStore view.
         */
        @Override
        public SakeKeyStore getCommandQueue() {
            return SakeKeyStoreFactory.bindRepository(sakeKeyStoreImpl.get());
        }

        @Override
        public ConnectionMtuSizeProvider getMtuSizeProvider() {
            return mtuSizeProvider.get();
        }

        /**
         * Returns the scoped DeviceIdSource built over the mobile device-id source.
         */
        @Override
        public DeviceIdSource getConnectionRoutine() {
            return deviceIdSource.get();
        }

        /**
         * Returns the scoped ConnectionStatusSource built from the StatusReader.
         */
        @Override
        public ConnectionStatusSource getRssiSource() {
            return connectionStatusProvider.get();
        }

        /**
         * Returns the ConfigHolder that wraps the ConnectionManager. The first call builds the
         * whole manager graph, including the connection API.
         */
        @Override
        public ConfigHolder getPostConnectionRoutine() {
            return connectionManagerProvider.get();
        }
    }
}
