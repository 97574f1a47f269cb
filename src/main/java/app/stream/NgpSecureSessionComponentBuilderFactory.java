/*
 * Assembles the secure session object graph for one NgpSecureSessionComponent. A builder collects
 * seven required inputs, and build() hands them, with four freshly created module objects, to a
 * component that only wires providers in its constructor. The wiring forms three chains:
 * certificate exchange over GATT through the certificate management characteristic, network
 * services built from transportModule with simulated counterparts, and session establishment over
 * the secure session characteristic. keyModule goes to the factories that also take a stub. Both
 * accessors read DoubleCheck-wrapped providers, so the objects behind them are created on the
 * first call and reused for that component instance.
 */
package app.stream;

import app.ble.characteristic.GattConnection;
import app.network.retry.EnrollmentClientFactory;
import app.network.retry.RetryPolicy;
import app.network.retry.SecureSessionClientFactory;
import app.network.retry.NetworkRetryPolicyFactory;
import app.pump.certificate.CertificateApi;
import app.pump.certificate.CertificateTransaction;
import app.pump.certificate.CertificateTransactionFactory;
import app.pump.certificate.CertificateTransactionFactory2;
import app.pump.certificate.GattStreamWriterFactory;
import app.pump.certificate.PumpCertificateClient;
import app.pump.certificate.PumpCertificateClientFactory;
import app.pump.certificate.ResponseVerifierFactory;
import app.pump.certificate.StubCertificateApiFactory;
import app.pump.certificate2.CertificateManagementCharacteristic;
import app.pump.certificate2.CertificateManagementCharacteristicFactory;
import app.pump.certificate2.CertificateManagementCharacteristicsFactory;
import app.pump.certificate2.CertificateManagementCommand;
import app.pump.certificate2.CertificateManagementCommandFactory;
import app.pump.certificate2.CertificateManagementRequestConverterFactory;
import app.pump.certificate2.CertificateManagementResponseConverterFactory;
import app.platform2.ElapsedRealtimeClockFactory;
import app.scheduler.RealTimeScheduler;
import app.scheduler.RealTimeSchedulerFactory;
import app.scheduler.RealTimeWorker;
import app.scheduler.RealTimeWorkerFactory;
import app.securesession.AckModule;
import app.securesession.ConnectionSessionFactory;
import app.securesession.GattStreamReaderFactory;
import app.securesession.SecureSessionEstablishmentPumpApi;
import app.securesession.SecureSessionControlPointTransaction;
import app.securesession.SecureSessionFactory;
import app.securesession.SecureSessionGattModule;
import app.securesession.SecureSessionStreamTransaction;
import app.securesession.StreamTransactionFactory;
import app.securesession.StubSecureSessionFactory;

import ble.di.BleApiComponent;

import ble.securesession.SecureSessionCharacteristic;
import ble.securesession.SecureSessionCharacteristicFactory;
import ble.securesession.SecureSessionCharacteristicsFactory;
import ble.securesession.SecureSessionCommand;
import ble.securesession.SecureSessionCommandFactory;
import ble.securesession.SecureSessionRequestConverterProvider;
import ble.securesession.SecureSessionResponseConverterProvider;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriter;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi;
import com.pririrex.minimed.ngpsdk.securesession.api.CertificateManagerImpl;
import com.pririrex.minimed.ngpsdk.securesession.api.CertificateManagerImplFactory;
import com.pririrex.minimed.ngpsdk.securesession.api.FotaSecureSessionStoreFactory;
import com.pririrex.minimed.ngpsdk.securesession.api.HatsSecureSessionStoreFactory;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionApiFactory;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionCertificates;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionListener;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionManager;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionManager2;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionManagerFactory;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionManagerImpl;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionManager_Factory;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager_Factory;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManagerImpl;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManagerImpl_Factory;
import com.pririrex.minimed.ngpsdk.securesession.pump.api.sses.ControlPointErrorCode;
import com.pririrex.minimed.ngpsdk.securesession.pump.api.sses.IntegerSupplierProvider;
import com.pririrex.minimed.ngpsdk.securesession.pump.api.sses.SecureSessionResponseTransformerProvider;

import converter2.ByteArrayConverterProvider;
import converter2.VoidConverterProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zenretec.PumpApiSelector;
import zenretec.PumpCertificateApiFactory;
import zenretec.PumpModelIdProvider;
import zenretec.PumpSecureSessionFactory;

import service.AuthorityServiceFactory;
import service.CertificateServiceFactory;
import service.ServiceSelector;
import service.SessionServiceFactory;
import service.SimulatedAuthorityServiceFactory;
import service.SimulatedSessionServiceFactory;
import service.TokenServiceFactory;

import securesession.EnrollmentApi;
import securesession.EnrollmentApiClient;
import securesession.EnrollmentApiClientFactory;
import securesession.SecureSessionApi;
import securesession.SecureSessionService;
import securesession.SecureSessionServiceFactory;

import storage.Repository;

public final class NgpSecureSessionComponentBuilderFactory {

    /**
     * Each call returns a new, empty builder, so builders share no state.
     */
    public static NgpSecureSessionComponent.Builder builder() {
        return new NgpSecureSessionComponentBuilderFactory.BuilderImpl();
    }

    /**
     * A later call for the same input replaces the earlier value, and build() reads the fields
     * without clearing them, so one builder can build several independent components.
     */
    private static final class BuilderImpl implements NgpSecureSessionComponent.Builder {
        /**
         * All seven fields stay null until their setter runs, and build() treats null as unset.
         */
        private BleApiComponent bleApiComponent;
        private ServiceSelector transportModule;
        private PumpApiSelector keyModule;
        private Repository radioModule;
        private SecureSessionListener sessionModule;
        private ConnectionMtuSizeProvider mtuProvider;
        private ConnectionStateProvider stateProvider;

        private BuilderImpl() {
        }

        @Override
        public NgpSecureSessionComponent build() {
            // Each check throws IllegalStateException naming the missing type, in this order. For
            // example, builder().bleApiComponent(b).build() with nothing else set fails at the
            // transportModule check, the second one, before any provider exists.
            Preconditions.checkBuilderRequirement(this.bleApiComponent, BleApiComponent.class);
            Preconditions.checkBuilderRequirement(this.transportModule, ServiceSelector.class);
            Preconditions.checkBuilderRequirement(this.keyModule, PumpApiSelector.class);
            Preconditions.checkBuilderRequirement(this.radioModule, Repository.class);
            Preconditions.checkBuilderRequirement(this.sessionModule, SecureSessionListener.class);
            Preconditions.checkBuilderRequirement(this.mtuProvider, ConnectionMtuSizeProvider.class);
            Preconditions.checkBuilderRequirement(this.stateProvider, ConnectionStateProvider.class);
            // Argument order must match the NgpSecureSessionComponentImpl constructor:
            // transportModule and keyModule first, then the four new module objects, then
            // bleApiComponent and the rest.
            return new NgpSecureSessionComponentImpl(this.transportModule, this.keyModule, new SecureSessionGattModule(), new SecureSessionCharacteristicsFactory(), new CertificateTransactionFactory(), new CertificateManagementCharacteristicsFactory(), this.bleApiComponent, this.radioModule, this.sessionModule, this.mtuProvider, this.stateProvider);
        }

        @Override
        public NgpSecureSessionComponentBuilderFactory.BuilderImpl bleApiComponent(BleApiComponent bleApiComponent) {
            // checkNotNull throws NullPointerException at once, so a null argument fails at the
            // setter call rather than in build().
            this.bleApiComponent = Preconditions.checkNotNull(bleApiComponent);
            return this;
        }

        @Override
        public NgpSecureSessionComponentBuilderFactory.BuilderImpl mtuProvider(ConnectionMtuSizeProvider mtuProvider) {
            this.mtuProvider = Preconditions.checkNotNull(mtuProvider);
            return this;
        }

        @Override
        public NgpSecureSessionComponentBuilderFactory.BuilderImpl stateProvider(ConnectionStateProvider stateProvider) {
            this.stateProvider = Preconditions.checkNotNull(stateProvider);
            return this;
        }

        @Override
        public NgpSecureSessionComponentBuilderFactory.BuilderImpl radioModule(Repository radioModule) {
            this.radioModule = Preconditions.checkNotNull(radioModule);
            return this;
        }

        @Override
        public NgpSecureSessionComponentBuilderFactory.BuilderImpl keyModule(PumpApiSelector keyModule) {
            this.keyModule = Preconditions.checkNotNull(keyModule);
            return this;
        }

        @Override
        public NgpSecureSessionComponentBuilderFactory.BuilderImpl sessionModule(SecureSessionListener sessionModule) {
            this.sessionModule = Preconditions.checkNotNull(sessionModule);
            return this;
        }

        @Override
        public NgpSecureSessionComponentBuilderFactory.BuilderImpl transportModule(ServiceSelector transportModule) {
            this.transportModule = Preconditions.checkNotNull(transportModule);
            return this;
        }
    }

    /**
     * Holds one provider per binding. The DoubleCheck wrappers give one component instance at most
     * one object each, while the unwrapped providers cache nothing here.
     */
    private static final class NgpSecureSessionComponentImpl implements NgpSecureSessionComponent {
        private final Provider<Repository> radioProvider;
        private final Provider<SecureSessionListener> sessionProvider2;
        /**
         * channelFactory holds the SecureSessionsManagerImpl that commandSessionProvider wraps.
         * keyProvider and secureChannelProvider pair the same way for SecureSessionManager.
         */
        private final Provider<SecureSessionsManagerImpl> channelFactory;
        private final Provider<SecureSessionsManager> commandSessionProvider;
        private final Provider<SecureSessionManagerImpl> keyProvider;
        private final Provider<SecureSessionManager> secureChannelProvider;
        private final Provider<GattConnection> eventPublisherProvider;
        private final Provider<CharacteristicFactory> configProvider;
        private final Provider<CertificateManagementCommand> lookupProvider;
        private final Provider<GattStreamReaderApi> readerApiProvider;
        private final Provider<CertificateManagementCharacteristic> sessionProvider;
        private final Provider<GattStreamReader> readerProvider;
        private final Provider<GattStreamWriterApi> writerApiProvider;
        private final Provider<GattStreamWriter> writerProvider;
        private final Provider<ConnectionMtuSizeProvider> mtuProvider;
        private final Provider<ConnectionStateProvider> stateProvider;
        private final Provider<RealTimeWorker> clockProvider;
        private final Provider<RealTimeScheduler> timerProvider;
        private final Provider<CertificateTransaction> pumpProvider;
        /**
         * retryCountProvider and retryLimitProvider are two separate PumpModelIdProvider instances
         * over the same keyModule.
         */
        private final Provider<Integer> retryCountProvider;
        private final Provider<PumpCertificateClient> pumpConfigProvider;
        private final Provider<CertificateApi> pumpStoreProvider;
        private final Provider<RetryPolicy> pumpProbeProvider;
        private final Provider<EnrollmentApiClient> commandProvider;
        private final Provider<EnrollmentApi> channelProvider;
        private final Provider<CertificateManagerImpl> keyStoreProvider;
        private final Provider<SecureSessionCertificates> secureSessionProvider;
        private final Provider<SecureSessionCommand> handshakeProvider;
        private final Provider<Integer> retryLimitProvider;
        private final Provider<ControlPointErrorCode> ssesProvider;
        private final Provider<SecureSessionControlPointTransaction> cipherProvider;
        private final Provider<SecureSessionCharacteristic> streamSessionProvider;
        private final Provider<GattStreamReader> streamReaderProvider;
        private final Provider<GattStreamWriter> streamWriterProvider;
        private final Provider<SecureSessionStreamTransaction> responseProvider;
        private final Provider<AckModule> requestProvider;
        private final Provider<SecureSessionEstablishmentPumpApi> framingProvider;
        private final Provider<SecureSessionService> transportProvider;
        private final Provider<SecureSessionApi> ackProvider;
        private final Provider<SecureSessionManager2> ackHandlerProvider;
        private final Provider<SecureSessionApi> nackProvider;
        private final Provider<SecureSessionManager2> nackHandlerProvider;
        private final NgpSecureSessionComponentBuilderFactory.NgpSecureSessionComponentImpl self = this;

        /**
         * Both accessors call get() on a DoubleCheck provider, and the first call builds the whole
         * chain beneath it. Calling secureSessionsManager() twice returns the same object, but a
         * component from another build() has its own caches and objects.
         */
        @Override
        public SecureSessionsManager secureSessionsManager() {
            return this.commandSessionProvider.get();
        }

        /**
         * The manager behind this accessor receives the same cached channelProvider, ackProvider,
         * nackProvider, pumpStoreProvider and framingProvider objects as the chain behind
         * secureSessionsManager().
         */
        @Override
        public SecureSessionManager secureSessionManager() {
            return this.secureChannelProvider.get();
        }

        /**
         * Only wires providers, so DoubleCheck-wrapped objects are not created until their first
         * get(). The statements are ordered so that every provider passed to a factory has already
         * been assigned.
         */
        private NgpSecureSessionComponentImpl(ServiceSelector transportModule, PumpApiSelector keyModule, SecureSessionGattModule secureSessionGattModule, SecureSessionCharacteristicsFactory secureSessionCharacteristicsFactory, CertificateTransactionFactory certificateTransactionFactory, CertificateManagementCharacteristicsFactory certificateManagementCharacteristicsFactory, BleApiComponent bleApiComponent, Repository radioModule, SecureSessionListener sessionModule, ConnectionMtuSizeProvider mtuProvider, ConnectionStateProvider stateProvider) {
            // The four bleApiComponent-backed providers are shared by the certificate management and the
            // secure session characteristic, command and stream factories.
            this.eventPublisherProvider = new NgpSecureSessionComponentBuilderFactory.NgpSecureSessionComponentImpl.EventPublisherProvider(bleApiComponent);
            this.configProvider = new NgpSecureSessionComponentBuilderFactory.NgpSecureSessionComponentImpl.ConfigProvider(bleApiComponent);
            // The certificate management command and characteristic share eventPublisherProvider
            // and configProvider and differ in their converters. The command gets request and
            // response converters, and the characteristic gets ByteArrayConverterProvider.
            this.lookupProvider = DoubleCheck.provider(CertificateManagementCommandFactory.create(certificateManagementCharacteristicsFactory, this.eventPublisherProvider, this.configProvider, VoidConverterProvider.getInstance(), CertificateManagementRequestConverterFactory.getInstance(), CertificateManagementResponseConverterFactory.getInstance()));
            this.readerApiProvider = new NgpSecureSessionComponentBuilderFactory.NgpSecureSessionComponentImpl.ReaderApiProvider(bleApiComponent);
            this.sessionProvider = DoubleCheck.provider(CertificateManagementCharacteristicFactory.create(certificateManagementCharacteristicsFactory, this.eventPublisherProvider, this.configProvider, VoidConverterProvider.getInstance(), ByteArrayConverterProvider.getInstance()));
            // The certificate reader and writer both take sessionProvider, so they bind the same
            // cached CertificateManagementCharacteristic.
            this.readerProvider = DoubleCheck.provider(app.pump.certificate.GattStreamReaderFactory.create(certificateTransactionFactory, this.readerApiProvider, this.sessionProvider));
            this.writerApiProvider = new NgpSecureSessionComponentBuilderFactory.NgpSecureSessionComponentImpl.WriterApiProvider(bleApiComponent);
            this.writerProvider = DoubleCheck.provider(GattStreamWriterFactory.create(certificateTransactionFactory, this.writerApiProvider, this.sessionProvider));
            // InstanceFactory wraps the builder's objects, and every get() returns that same
            // object.
            this.mtuProvider = InstanceFactory.create(mtuProvider);
            this.stateProvider = InstanceFactory.create(stateProvider);
            // Neither clockProvider nor timerProvider is wrapped in DoubleCheck. timerProvider is
            // the only consumer of clockProvider, and both stream transactions take timerProvider.
            this.clockProvider = RealTimeWorkerFactory.create(ElapsedRealtimeClockFactory.getInstance());
            this.timerProvider = RealTimeSchedulerFactory.create(ElapsedRealtimeClockFactory.getInstance(), this.clockProvider);
            // The certificate transaction combines the command, the stream reader and writer, the
            // MTU and connection state, the elapsed-realtime clock, a response verifier and the
            // scheduler.
            this.pumpProvider = DoubleCheck.provider(CertificateTransactionFactory2.create(certificateTransactionFactory, this.lookupProvider, this.readerProvider, this.writerProvider, this.mtuProvider, this.stateProvider, ElapsedRealtimeClockFactory.getInstance(), ResponseVerifierFactory.create(), this.timerProvider));
            // This PumpModelIdProvider over keyModule supplies the Integer that the certificate
            // client receives alongside the transaction.
            this.retryCountProvider = PumpModelIdProvider.create(keyModule);
            // This provider is unscoped, and its only consumer is the cached pumpStoreProvider.
            this.pumpConfigProvider = PumpCertificateClientFactory.create(this.pumpProvider, this.retryCountProvider);
            // PumpCertificateApiFactory receives keyModule, the GATT-backed client provider and a
            // stub certificate API. Which one backs the cached CertificateApi is decided inside
            // that factory.
            this.pumpStoreProvider = DoubleCheck.provider(PumpCertificateApiFactory.create(keyModule, this.pumpConfigProvider, StubCertificateApiFactory.create()));
            // One unscoped RetryPolicy provider is shared by the enrollment client and by the
            // secure session service client further down.
            this.pumpProbeProvider = CertificateServiceFactory.create(NetworkRetryPolicyFactory.create());
            this.commandProvider = EnrollmentApiClientFactory.create(EnrollmentClientFactory.create(), this.pumpProbeProvider);
            // commandProvider has no consumer other than this cached authority service.
            this.channelProvider = DoubleCheck.provider(AuthorityServiceFactory.create(transportModule, this.commandProvider, SimulatedAuthorityServiceFactory.getInstance()));
            // The certificate manager joins the pump-side CertificateApi and the network
            // EnrollmentApi. SecureSessionApiFactory then wraps it as SecureSessionCertificates
            // for the sessions manager.
            this.keyStoreProvider = DoubleCheck.provider(CertificateManagerImplFactory.create(this.pumpStoreProvider, this.channelProvider));
            this.secureSessionProvider = DoubleCheck.provider(SecureSessionApiFactory.create(this.keyStoreProvider));
            // The secure session command mirrors the certificate management command. It uses the
            // same event publisher and config providers, with secure session request and response
            // converters.
            this.handshakeProvider = DoubleCheck.provider(SecureSessionCommandFactory.create(secureSessionCharacteristicsFactory, this.eventPublisherProvider, this.configProvider, VoidConverterProvider.getInstance(), SecureSessionRequestConverterProvider.getInstance(), SecureSessionResponseConverterProvider.getInstance()));
            // Derived once from keyModule through PumpModelIdProvider and used twice: wrapped as
            // ssesProvider for the control point, and passed unwrapped to
            // ConnectionSessionFactory.
            this.retryLimitProvider = PumpModelIdProvider.create(keyModule);
            this.ssesProvider = IntegerSupplierProvider.of(this.retryLimitProvider);
            // The control point transaction takes the command and ssesProvider, and its
            // DoubleCheck keeps one instance per component.
            this.cipherProvider = DoubleCheck.provider(SecureSessionFactory.create(secureSessionGattModule, this.handshakeProvider, this.ssesProvider));
            // Takes the same eventPublisherProvider, configProvider and converters as the
            // certificate management characteristic, but goes through a separate factory and holds
            // its result in its own cache.
            this.streamSessionProvider = DoubleCheck.provider(SecureSessionCharacteristicFactory.create(secureSessionCharacteristicsFactory, this.eventPublisherProvider, this.configProvider, VoidConverterProvider.getInstance(), ByteArrayConverterProvider.getInstance()));
            // This GattStreamReaderFactory is the app.securesession one; the certificate path
            // names its class in full. Both secure session streams reuse readerApiProvider and
            // writerApiProvider but bind streamSessionProvider.
            this.streamReaderProvider = DoubleCheck.provider(GattStreamReaderFactory.create(secureSessionGattModule, this.readerApiProvider, this.streamSessionProvider));
            this.streamWriterProvider = DoubleCheck.provider(app.securesession.GattStreamWriterFactory.create(secureSessionGattModule, this.writerApiProvider, this.streamSessionProvider));
            // Has the same input shape as pumpProvider, with the secure session command, stream
            // reader and writer, and SecureSessionResponseTransformerProvider in place of the
            // response verifier.
            this.responseProvider = DoubleCheck.provider(StreamTransactionFactory.create(secureSessionGattModule, this.handshakeProvider, this.streamReaderProvider, this.streamWriterProvider, this.mtuProvider, this.stateProvider, ElapsedRealtimeClockFactory.getInstance(), SecureSessionResponseTransformerProvider.getInstance(), this.timerProvider));
            // This provider is unscoped, and its only consumer is the cached framingProvider.
            this.requestProvider = ConnectionSessionFactory.create(this.cipherProvider, this.responseProvider, this.retryLimitProvider);
            // PumpSecureSessionFactory receives keyModule, requestProvider and a stub. Its cached
            // result backs both session stores and SecureSessionManagerImpl.
            this.framingProvider = DoubleCheck.provider(PumpSecureSessionFactory.create(keyModule, this.requestProvider, StubSecureSessionFactory.getInstance()));
            // transportProvider is not cached here, and both ackProvider and nackProvider take it.
            this.transportProvider = SecureSessionServiceFactory.create(SecureSessionClientFactory.create(), this.pumpProbeProvider);
            // ackProvider and nackProvider are built alike from transportModule, transportProvider
            // and the simulated session service, through SessionServiceFactory and
            // TokenServiceFactory respectively. They feed the Hats and Fota stores.
            this.ackProvider = DoubleCheck.provider(SessionServiceFactory.create(transportModule, this.transportProvider, SimulatedSessionServiceFactory.getInstance()));
            this.ackHandlerProvider = DoubleCheck.provider(HatsSecureSessionStoreFactory.create(this.framingProvider, this.ackProvider));
            this.nackProvider = DoubleCheck.provider(TokenServiceFactory.create(transportModule, this.transportProvider, SimulatedSessionServiceFactory.getInstance()));
            this.nackHandlerProvider = DoubleCheck.provider(FotaSecureSessionStoreFactory.create(this.framingProvider, this.nackProvider));
            // The builder's radioModule and sessionModule are wrapped just before their only
            // consumer, SecureSessionsManagerImpl.
            this.radioProvider = InstanceFactory.create(radioModule);
            this.sessionProvider2 = InstanceFactory.create(sessionModule);
            // SecureSessionsManagerImpl gathers the certificates, both session stores and the two
            // builder inputs.
            this.channelFactory = DoubleCheck.provider(SecureSessionsManagerImpl_Factory.create(this.secureSessionProvider, this.ackHandlerProvider, this.nackHandlerProvider, this.radioProvider, this.sessionProvider2));
            // There are two DoubleCheck layers: channelFactory caches the implementation, and
            // commandSessionProvider caches what SecureSessionsManager_Factory builds from it.
            this.commandSessionProvider = DoubleCheck.provider(SecureSessionsManager_Factory.create(this.channelFactory));
            // keyProvider is unscoped, and its only consumer is the cached secureChannelProvider.
            this.keyProvider = SecureSessionManagerFactory.create(this.channelProvider, this.ackProvider, this.nackProvider, this.pumpStoreProvider, this.framingProvider);
            this.secureChannelProvider = DoubleCheck.provider(SecureSessionManager_Factory.create(this.keyProvider));
        }

        /**
         * Each nested provider keeps bleApiComponent and calls its getter on every get(). The value is
         * fetched when requested, not when the component is built.
         */
        private static final class WriterApiProvider implements Provider<GattStreamWriterApi> {
            private final BleApiComponent bleApiComponent;

            WriterApiProvider(BleApiComponent bleApiComponent) {
                this.bleApiComponent = bleApiComponent;
            }

            @Override
            public GattStreamWriterApi get() {
                // checkNotNullFromComponent throws NullPointerException if getStreamWriter()
                // returns null. writerApiProvider feeds both the certificate writer and the secure
                // session writer.
                return Preconditions.checkNotNullFromComponent(this.bleApiComponent.getStreamWriter());
            }
        }

        private static final class ReaderApiProvider implements Provider<GattStreamReaderApi> {
            private final BleApiComponent bleApiComponent;

            ReaderApiProvider(BleApiComponent bleApiComponent) {
                this.bleApiComponent = bleApiComponent;
            }

            @Override
            public GattStreamReaderApi get() {
                // The same null rule applies to getStreamReader(). This provider serves the
                // certificate reader and the secure session reader alike.
                return Preconditions.checkNotNullFromComponent(this.bleApiComponent.getStreamReader());
            }
        }

        /**
         * Supplies the CharacteristicFactory from bleApiComponent.getScanFilterApi().
         */
        private static final class ConfigProvider implements Provider<CharacteristicFactory> {
            private final BleApiComponent bleApiComponent;

            ConfigProvider(BleApiComponent bleApiComponent) {
                this.bleApiComponent = bleApiComponent;
            }

            @Override
            public CharacteristicFactory get() {
                // A null from getScanFilterApi() throws NullPointerException here. The result goes
                // to all four characteristic and command factories.
                return Preconditions.checkNotNullFromComponent(this.bleApiComponent.getScanFilterApi());
            }
        }

        /**
         * Supplies GattConnection from bleApiComponent.getConnectionApi() to all four characteristic and
         * command factories.
         */
        private static final class EventPublisherProvider implements Provider<GattConnection> {
            private final BleApiComponent bleApiComponent;

            EventPublisherProvider(BleApiComponent bleApiComponent) {
                this.bleApiComponent = bleApiComponent;
            }

            @Override
            public GattConnection get() {
                // A null from getConnectionApi() throws NullPointerException, as in the other
                // nested providers.
                return Preconditions.checkNotNullFromComponent(this.bleApiComponent.getConnectionApi());
            }
        }
    }
}
