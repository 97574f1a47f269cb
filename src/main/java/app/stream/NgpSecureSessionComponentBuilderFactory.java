package app.stream;

import app.ble.characteristic.GattConnection;
import app.network.retry.EnrollmentClientFactory;
import app.network.retry.RetryPolicy;
import app.network.retry.SecureSessionClientFactory;
import app.network.retry.SingletonFactory3;
import app.pump.certificate.CertificateApi;
import app.pump.certificate.CertificateStreamReaderFactory;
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
import app.securesession.SecureSession2;
import app.securesession.SecureSessionControlPointTransaction;
import app.securesession.SecureSessionFactory;
import app.securesession.SecureSessionGattModule;
import app.securesession.SecureSessionStreamTransaction;
import app.securesession.SecureSessionStreamWriterFactory;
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

import characteristics.CharacteristicFactory;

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

import ej.c_2;
import ej.e_2;
import ej.g_2;

import ik.a_2;

import zenretec.PumpApiSelector;
import zenretec.PumpCertificateApiFactory;
import zenretec.PumpIdProvider;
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

/**
 * Entry point for assembling NgpSecureSessionComponent. BuilderImpl's constructor is private, so
 * builder() is the only way to get a builder.
 */
public final class NgpSecureSessionComponentBuilderFactory {

    public static NgpSecureSessionComponent.Builder builder() {
        return new NgpSecureSessionComponentBuilderFactory.BuilderImpl();
    }

    /**
     * Collects the seven dependencies that come from outside. Every setter returns this, so calls
     * chain in any order before build().
     */
    private static final class BuilderImpl implements NgpSecureSessionComponent.Builder {
        private BleApiComponent appModule;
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
            // All seven dependencies are checked before anything is constructed. The four module
            // objects created with new below are fresh on each build(), so two components never
            // share those four.
            g_2.a(this.appModule, BleApiComponent.class);
            g_2.a(this.transportModule, ServiceSelector.class);
            g_2.a(this.keyModule, PumpApiSelector.class);
            g_2.a(this.radioModule, Repository.class);
            g_2.a(this.sessionModule, SecureSessionListener.class);
            g_2.a(this.mtuProvider, ConnectionMtuSizeProvider.class);
            g_2.a(this.stateProvider, ConnectionStateProvider.class);
            // Argument order must match the NgpSecureSessionComponentImpl constructor:
            // transportModule and keyModule first, then the four new module objects, then
            // appModule and the rest.
            return new NgpSecureSessionComponentImpl(this.transportModule, this.keyModule, new SecureSessionGattModule(), new SecureSessionCharacteristicsFactory(), new CertificateTransactionFactory(), new CertificateManagementCharacteristicsFactory(), this.appModule, this.radioModule, this.sessionModule, this.mtuProvider, this.stateProvider);
        }

        @Override
        public NgpSecureSessionComponentBuilderFactory.BuilderImpl appModule(BleApiComponent appModule) {
            this.appModule = g_2.b(appModule);
            return this;
        }

        @Override
        public NgpSecureSessionComponentBuilderFactory.BuilderImpl mtuProvider(ConnectionMtuSizeProvider mtuProvider) {
            this.mtuProvider = g_2.b(mtuProvider);
            return this;
        }

        @Override
        public NgpSecureSessionComponentBuilderFactory.BuilderImpl stateProvider(ConnectionStateProvider stateProvider) {
            this.stateProvider = g_2.b(stateProvider);
            return this;
        }

        @Override
        public NgpSecureSessionComponentBuilderFactory.BuilderImpl radioModule(Repository radioModule) {
            this.radioModule = g_2.b(radioModule);
            return this;
        }

        @Override
        public NgpSecureSessionComponentBuilderFactory.BuilderImpl keyModule(PumpApiSelector keyModule) {
            this.keyModule = g_2.b(keyModule);
            return this;
        }

        @Override
        public NgpSecureSessionComponentBuilderFactory.BuilderImpl sessionModule(SecureSessionListener sessionModule) {
            this.sessionModule = g_2.b(sessionModule);
            return this;
        }

        @Override
        public NgpSecureSessionComponentBuilderFactory.BuilderImpl transportModule(ServiceSelector transportModule) {
            this.transportModule = g_2.b(transportModule);
            return this;
        }
    }

    /**
     * Wires the certificate path (pump certificate transfer plus enrollment service) and the
     * secure session path. Both feed the Hats and Fota stores, and the result is exposed as two
     * managers.
     */
    private static final class NgpSecureSessionComponentImpl implements NgpSecureSessionComponent {
        private final a_2<Repository> radioProvider;
        private final a_2<SecureSessionListener> sessionProvider2;
        private final a_2<SecureSessionsManagerImpl> channelFactory;
        private final a_2<SecureSessionsManager> commandSessionProvider;
        private final a_2<SecureSessionManagerImpl> keyProvider;
        private final a_2<SecureSessionManager> secureChannelProvider;
        private final a_2<GattConnection> eventPublisherProvider;
        private final a_2<CharacteristicFactory> configProvider;
        private final a_2<CertificateManagementCommand> lookupProvider;
        private final a_2<GattStreamReaderApi> readerApiProvider;
        private final a_2<CertificateManagementCharacteristic> sessionProvider;
        private final a_2<GattStreamReader> readerProvider;
        private final a_2<GattStreamWriterApi> writerApiProvider;
        private final a_2<GattStreamWriter> writerProvider;
        private final a_2<ConnectionMtuSizeProvider> mtuProvider;
        private final a_2<ConnectionStateProvider> stateProvider;
        private final a_2<RealTimeWorker> clockProvider;
        private final a_2<RealTimeScheduler> timerProvider;
        private final a_2<CertificateTransaction> pumpProvider;
        private final a_2<Integer> retryCountProvider;
        private final a_2<PumpCertificateClient> pumpConfigProvider;
        private final a_2<CertificateApi> pumpStoreProvider;
        private final a_2<RetryPolicy> pumpProbeProvider;
        private final a_2<EnrollmentApiClient> commandProvider;
        private final a_2<EnrollmentApi> channelProvider;
        private final a_2<CertificateManagerImpl> keyStoreProvider;
        private final a_2<SecureSessionCertificates> secureSessionProvider;
        private final a_2<SecureSessionCommand> handshakeProvider;
        private final a_2<Integer> retryLimitProvider;
        private final a_2<ControlPointErrorCode> ssesProvider;
        private final a_2<SecureSessionControlPointTransaction> cipherProvider;
        private final a_2<SecureSessionCharacteristic> streamSessionProvider;
        private final a_2<GattStreamReader> streamReaderProvider;
        private final a_2<GattStreamWriter> streamWriterProvider;
        private final a_2<SecureSessionStreamTransaction> responseProvider;
        private final a_2<AckModule> requestProvider;
        private final a_2<SecureSession2> framingProvider;
        private final a_2<SecureSessionService> transportProvider;
        private final a_2<SecureSessionApi> ackProvider;
        private final a_2<SecureSessionManager2> ackHandlerProvider;
        private final a_2<SecureSessionApi> nackProvider;
        private final a_2<SecureSessionManager2> nackHandlerProvider;
        private final NgpSecureSessionComponentBuilderFactory.NgpSecureSessionComponentImpl self = this;

        @Override
        public SecureSessionsManager secureSessionsManager() {
            return this.commandSessionProvider.get();
        }

        @Override
        public SecureSessionManager secureSessionManager() {
            return this.secureChannelProvider.get();
        }

        /**
         * Assignments follow dependency order: each provider is assigned before any factory call
         * that takes it. Moving a line above the assignment of a provider it uses would pass an
         * unassigned field.
         */
        private NgpSecureSessionComponentImpl(ServiceSelector transportModule, PumpApiSelector keyModule, SecureSessionGattModule secureSessionGattModule, SecureSessionCharacteristicsFactory secureSessionCharacteristicsFactory, CertificateTransactionFactory certificateTransactionFactory, CertificateManagementCharacteristicsFactory certificateManagementCharacteristicsFactory, BleApiComponent appModule, Repository radioModule, SecureSessionListener sessionModule, ConnectionMtuSizeProvider mtuProvider, ConnectionStateProvider stateProvider) {
            // The four appModule-backed providers are shared by the certificate management and the
            // secure session characteristic, command and stream factories.
            this.eventPublisherProvider = new NgpSecureSessionComponentBuilderFactory.NgpSecureSessionComponentImpl.EventPublisherProvider(appModule);
            this.configProvider = new NgpSecureSessionComponentBuilderFactory.NgpSecureSessionComponentImpl.ConfigProvider(appModule);
            this.lookupProvider = c_2.b(CertificateManagementCommandFactory.create(certificateManagementCharacteristicsFactory, this.eventPublisherProvider, this.configProvider, VoidConverterProvider.getInstance(), CertificateManagementRequestConverterFactory.getInstance(), CertificateManagementResponseConverterFactory.getInstance()));
            this.readerApiProvider = new NgpSecureSessionComponentBuilderFactory.NgpSecureSessionComponentImpl.ReaderApiProvider(appModule);
            this.sessionProvider = c_2.b(CertificateManagementCharacteristicFactory.create(certificateManagementCharacteristicsFactory, this.eventPublisherProvider, this.configProvider, VoidConverterProvider.getInstance(), ByteArrayConverterProvider.getInstance()));
            this.readerProvider = c_2.b(CertificateStreamReaderFactory.create(certificateTransactionFactory, this.readerApiProvider, this.sessionProvider));
            this.writerApiProvider = new NgpSecureSessionComponentBuilderFactory.NgpSecureSessionComponentImpl.WriterApiProvider(appModule);
            this.writerProvider = c_2.b(GattStreamWriterFactory.create(certificateTransactionFactory, this.writerApiProvider, this.sessionProvider));
            // MTU and connection state are wrapped once and shared by pumpProvider and
            // responseProvider, so both transaction paths see the same connection.
            this.mtuProvider = e_2.a(mtuProvider);
            this.stateProvider = e_2.a(stateProvider);
            // The worker and the scheduler both use ElapsedRealtimeClockFactory. timerProvider is
            // then handed to both transaction factories.
            this.clockProvider = RealTimeWorkerFactory.create(ElapsedRealtimeClockFactory.getInstance());
            this.timerProvider = RealTimeSchedulerFactory.create(ElapsedRealtimeClockFactory.getInstance(), this.clockProvider);
            // Certificate transactions combine the management command, the certificate stream
            // reader and writer, MTU, state, clock, ResponseVerifierFactory and the shared
            // scheduler.
            this.pumpProvider = c_2.b(CertificateTransactionFactory2.create(certificateTransactionFactory, this.lookupProvider, this.readerProvider, this.writerProvider, this.mtuProvider, this.stateProvider, ElapsedRealtimeClockFactory.getInstance(), ResponseVerifierFactory.getInstance(), this.timerProvider));
            // Holds the Integer that PumpModelIdProvider derives from keyModule;
            // PumpCertificateClientFactory is its only consumer.
            this.retryCountProvider = PumpModelIdProvider.create(keyModule);
            this.pumpConfigProvider = PumpCertificateClientFactory.create(this.pumpProvider, this.retryCountProvider);
            // Selector, pump-backed client and stub are passed together. framingProvider repeats
            // the same shape with keyModule and StubSecureSessionFactory.
            this.pumpStoreProvider = c_2.b(PumpCertificateApiFactory.create(keyModule, this.pumpConfigProvider, StubCertificateApiFactory.getInstance()));
            // pumpProbeProvider is consumed by both the enrollment client and the secure session
            // service client below.
            this.pumpProbeProvider = CertificateServiceFactory.create(SingletonFactory3.getInstance());
            this.commandProvider = EnrollmentApiClientFactory.create(EnrollmentClientFactory.getInstance(), this.pumpProbeProvider);
            // Same shape as the session services: transportModule, the real client provider and a
            // simulated factory.
            this.channelProvider = c_2.b(AuthorityServiceFactory.create(transportModule, this.commandProvider, SimulatedAuthorityServiceFactory.getInstance()));
            // pumpStoreProvider and channelProvider are also passed to keyProvider. The
            // certificate manager and SecureSessionManagerImpl therefore draw on the same two
            // providers.
            this.keyStoreProvider = c_2.b(CertificateManagerImplFactory.create(this.pumpStoreProvider, this.channelProvider));
            this.secureSessionProvider = c_2.b(SecureSessionApiFactory.create(this.keyStoreProvider));
            this.handshakeProvider = c_2.b(SecureSessionCommandFactory.create(secureSessionCharacteristicsFactory, this.eventPublisherProvider, this.configProvider, VoidConverterProvider.getInstance(), SecureSessionRequestConverterProvider.getInstance(), SecureSessionResponseConverterProvider.getInstance()));
            // Derived once from keyModule through PumpIdProvider and used twice: wrapped as
            // ssesProvider for the control point, and passed unwrapped to
            // ConnectionSessionFactory.
            this.retryLimitProvider = PumpIdProvider.create(keyModule);
            this.ssesProvider = IntegerSupplierProvider.of(this.retryLimitProvider);
            this.cipherProvider = c_2.b(SecureSessionFactory.create(secureSessionGattModule, this.handshakeProvider, this.ssesProvider));
            // Uses the same characteristics factory as handshakeProvider, but with
            // ByteArrayConverterProvider; it backs the stream reader and writer below.
            this.streamSessionProvider = c_2.b(SecureSessionCharacteristicFactory.create(secureSessionCharacteristicsFactory, this.eventPublisherProvider, this.configProvider, VoidConverterProvider.getInstance(), ByteArrayConverterProvider.getInstance()));
            this.streamReaderProvider = c_2.b(GattStreamReaderFactory.create(secureSessionGattModule, this.readerApiProvider, this.streamSessionProvider));
            this.streamWriterProvider = c_2.b(SecureSessionStreamWriterFactory.create(secureSessionGattModule, this.writerApiProvider, this.streamSessionProvider));
            // Mirrors pumpProvider with the same MTU, state, clock and scheduler, but uses the
            // secure session command, its own streams and
            // SecureSessionResponseTransformerProvider.
            this.responseProvider = c_2.b(StreamTransactionFactory.create(secureSessionGattModule, this.handshakeProvider, this.streamReaderProvider, this.streamWriterProvider, this.mtuProvider, this.stateProvider, ElapsedRealtimeClockFactory.getInstance(), SecureSessionResponseTransformerProvider.getInstance(), this.timerProvider));
            // Joins the control point transaction and the stream transaction, using the same
            // keyModule-derived Integer as ssesProvider.
            this.requestProvider = ConnectionSessionFactory.create(this.cipherProvider, this.responseProvider, this.retryLimitProvider);
            this.framingProvider = c_2.b(PumpSecureSessionFactory.create(keyModule, this.requestProvider, StubSecureSessionFactory.getInstance()));
            // One transportProvider feeds both ackProvider and nackProvider. Those two differ only
            // in SessionServiceFactory versus TokenServiceFactory.
            this.transportProvider = SecureSessionServiceFactory.create(SecureSessionClientFactory.getInstance(), this.pumpProbeProvider);
            this.ackProvider = c_2.b(SessionServiceFactory.create(transportModule, this.transportProvider, SimulatedSessionServiceFactory.getInstance()));
            // The Hats and Fota stores share framingProvider and differ only in the service paired
            // with it.
            this.ackHandlerProvider = c_2.b(HatsSecureSessionStoreFactory.create(this.framingProvider, this.ackProvider));
            this.nackProvider = c_2.b(TokenServiceFactory.create(transportModule, this.transportProvider, SimulatedSessionServiceFactory.getInstance()));
            this.nackHandlerProvider = c_2.b(FotaSecureSessionStoreFactory.create(this.framingProvider, this.nackProvider));
            // radioModule and sessionModule are wrapped only here, because
            // SecureSessionsManagerImpl is their only consumer.
            this.radioProvider = e_2.a(radioModule);
            this.sessionProvider2 = e_2.a(sessionModule);
            this.channelFactory = c_2.b(SecureSessionsManagerImpl_Factory.create(this.secureSessionProvider, this.ackHandlerProvider, this.nackHandlerProvider, this.radioProvider, this.sessionProvider2));
            this.commandSessionProvider = c_2.b(SecureSessionsManager_Factory.create(this.channelFactory));
            // Built from the enrollment service, both session services, the pump certificate API
            // and the framing provider. Only secureChannelProvider consumes it.
            this.keyProvider = SecureSessionManagerFactory.create(this.channelProvider, this.ackProvider, this.nackProvider, this.pumpStoreProvider, this.framingProvider);
            this.secureChannelProvider = c_2.b(SecureSessionManager_Factory.create(this.keyProvider));
        }

        /**
         * Each nested provider keeps appModule and calls its getter on every get(). The value is
         * fetched when requested, not when the component is built.
         */
        private static final class WriterApiProvider implements a_2<GattStreamWriterApi> {
            private final BleApiComponent appModule;

            WriterApiProvider(BleApiComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public GattStreamWriterApi get() {
                return g_2.e(this.appModule.getStreamWriter());
            }
        }

        private static final class ReaderApiProvider implements a_2<GattStreamReaderApi> {
            private final BleApiComponent appModule;

            ReaderApiProvider(BleApiComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public GattStreamReaderApi get() {
                return g_2.e(this.appModule.getStreamReader());
            }
        }

        /**
         * Supplies the CharacteristicFactory from appModule.getScanFilterApi().
         */
        private static final class ConfigProvider implements a_2<CharacteristicFactory> {
            private final BleApiComponent appModule;

            ConfigProvider(BleApiComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public CharacteristicFactory get() {
                return g_2.e(this.appModule.getScanFilterApi());
            }
        }

        /**
         * Supplies GattConnection from appModule.getConnectionApi() to all four characteristic and
         * command factories.
         */
        private static final class EventPublisherProvider implements a_2<GattConnection> {
            private final BleApiComponent appModule;

            EventPublisherProvider(BleApiComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public GattConnection get() {
                return g_2.e(this.appModule.getConnectionApi());
            }
        }
    }
}
