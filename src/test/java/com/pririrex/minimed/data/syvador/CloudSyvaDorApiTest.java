package com.pririrex.minimed.data.syvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;

import app.appstatus.UserCacheCleanerFactory;
import app.platform.AndroidEnvironmentInfo;
import app.platform.Clock;
import app.testing.HardcodedCertificateRepository;

import com.google.gson.Gson;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.dbflow.identity.IdentityDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.keyvalue.KeyValueDBFlowRepository;
import com.pririrex.minimed.data.syvador.api.PublicApiEndpointBuilderImpl;
import com.pririrex.minimed.data.syvador.api.PublicApiImpl;
import com.pririrex.minimed.data.syvador.converters.AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory;
import com.pririrex.minimed.data.syvador.converters.BleNgpDiagnosticRemoteLogTransformer_Factory;
import com.pririrex.minimed.data.syvador.converters.DiscoverySignatureValidationTransformer;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStreamTransformer;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer;
import com.pririrex.minimed.data.syvador.converters.MasUserToSyvaDorUserTransformer_Factory;
import com.pririrex.minimed.data.syvador.converters.UrlToHostTransformer;
import com.pririrex.minimed.data.syvador.exception.SyvaDorAuthenticationException;
import com.pririrex.minimed.data.syvador.mas.MasAuthenticatorImpl_Factory;
import com.pririrex.minimed.data.syvador.mas.MasInitializerImpl;
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilderImpl_Factory;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilderImpl;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilderImpl_Factory;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutorImpl_Factory;
import com.pririrex.minimed.data.syvador.model.ApiDiscovery;
import com.pririrex.minimed.data.syvador.model.Discovery;
import com.pririrex.minimed.data.syvador.model.User;
import com.pririrex.minimed.data.syvador.model.UserConsentStatus;
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.data.repository.dbflow.DBFlowStorageHandler;
import com.pririrex.minimed.data.repository.dbflow.DBFlowStorageHandler_Factory;

import auth.AuthServiceFactory;
import auth.DefaultAuthService;

import crypto2.CertificateParser;
import crypto2.DigestProvider;
import crypto2.KeyManager;

import io.reactivex.Single;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The cloud API against the stub server, wired by the app's own factories and module code, with
 * the MAS stand-in sending each request on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class CloudSyvaDorApiTest {

    private StubServer server;
    private Path dataDir;
    private Context context;
    private KeyedRepository keys;
    private IdentityDBFlowRepository identity;
    private ParametersForTesting parameters;
    private DBFlowStorageHandler storage;
    private PublicApiImpl publicApi;
    private SyvaDorApi syvaDorApi;

    @Before
    public void setUp() throws Exception {
        dataDir = Files.createTempDirectory("stub-server");
        server = StubServer.start(0, dataDir);
        Application app = RuntimeEnvironment.getApplication();
        context = app;
        // No sign-in screen here: without the app's listener the SDK signs the user in by itself.
        com.ca.mas.foundation.MAS.setAuthenticationListener(null);
        storage = DBFlowStorageHandler_Factory.newInstance(app, () -> "database-key");
        storage.initDataStorage();

        // The test parameters as server-config.json carries them for a run against the stub server.
        String key = new String(Files.readAllBytes(dataDir.resolve("discovery-signature-key.txt")), StandardCharsets.UTF_8);
        parameters = new Gson().fromJson("{\"baseSyvaDorEntryPoint\":\"" + server.getBaseUrl() + "\","
                + "\"discoverySignatureKey\":\"" + key + "\",\"isPerformCertificatePinning\":false,"
                + "\"performScreenLockCheck\":false,\"simulateScreenLock\":true}", ParametersForTesting.class);

        Gson gson = new Gson();
        keys = new KeyValueDBFlowRepository(gson);
        identity = new IdentityDBFlowRepository(gson);
        AndroidEnvironmentInfo environment = new AndroidEnvironmentInfo(app);
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        ScreenLockStateMonitor screenLock = new ScreenLockStateMonitor(keyguard, parameters,
                new AppForegroundStateProvider(app, (PowerManager) app.getSystemService(Context.POWER_SERVICE), keyguard));
        MasRequestBuilderImpl builder = MasRequestBuilderImpl_Factory.newInstance(
                SyvaDorEndpointBuilderImpl_Factory.newInstance(keys),
                new PublicApiEndpointBuilderImpl(parameters.getBaseSyvaDorEntryPoint(), keys),
                MasRequestBodyBuilderImpl_Factory.newInstance(identity,
                        BleNgpDiagnosticRemoteLogTransformer_Factory.newInstance(new Clock(), environment),
                        AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory.newInstance(new Clock(), environment), gson),
                screenLock, environment);
        publicApi = new PublicApiImpl(gson, builder, MasRequestExecutorImpl_Factory.newInstance(),
                new MasResponseToStringTransformer(), new MasResponseToStreamTransformer(),
                new DiscoverySignatureValidationTransformer(parameters.getDiscoverySignatureKey(),
                        Base64.getDecoder(), new KeyManager(Base64.getDecoder()), new DigestProvider()));
        syvaDorApi = SyvaDorApiImpl_Factory.newInstance(gson, builder, MasRequestExecutorImpl_Factory.newInstance(),
                new MasResponseToStringTransformer());
    }

    @After
    public void tearDown() {
        server.stop();
        storage.deleteDataStorage();
    }

    /** Waits for a result that may be delivered on the main looper (the Play services tasks). */
    private <T> T await(Single<T> single) {
        io.reactivex.observers.TestObserver<T> observer = single.test();
        long end = System.currentTimeMillis() + 20_000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    /** Discovery, then the region's URLs and the SSO configuration stored as the country selection stores them. */
    private Discovery discoverAndStore() {
        ApiDiscovery discovery = await(publicApi.discover());
        Discovery region = discovery.getBLE().get(0);
        await(keys.add("KEY_BASE_SYVADOR_API_URL", region.getBaseUrlSyvaDorApi()));
        await(keys.add("KEY_BASE_CUMULUS_URL", region.getBaseUrlCumulus()));
        await(keys.add("KEY_BASE_CUMULUS_SNAPSHOT_URL", region.getBaseUrlCumulusSnp()));
        await(keys.add("KEY_BASE_MINIMED_PUBLIC_URL", region.getBaseUrlInstructions()));
        await(keys.add("KEY_BASE_MINIMED_PDE_URL", region.getBaseUrlPde()));
        await(keys.add("KEY_SSO_ENDPOINT_CONFIGURATION",
                await(publicApi.getSsoEndpointConfiguration(region.getSsOConfiguration()))));
        new MasInitializerImpl(context, keys, null, new HardcodedCertificateRepository(parameters),
                new CertificateParser(Base64.getDecoder()), parameters.getBaseSyvaDorEntryPoint(), new UrlToHostTransformer(),
                parameters, true).initialize().blockingAwait(10, TimeUnit.SECONDS);
        return region;
    }

    @Test
    public void signInRegistersForPushAndPeriodicMessageIsStored() throws Exception {
        Discovery region = discoverAndStore();
        assertEquals(server.getBaseUrl() + "/cumulus", region.getBaseUrlCumulus());

        User user = await(MasAuthenticatorImpl_Factory.newInstance(context,
                MasUserToSyvaDorUserTransformer_Factory.newInstance(new Gson()), syvaDorApi).signIn());
        assertNotNull(user.getId());
        String registration = new String(Files.readAllBytes(
                dataDir.resolve("uploads/push-registration/1.meta")), StandardCharsets.UTF_8);
        assertTrue(registration, registration.contains("user " + user.getId()));

        await(identity.add(user));
        com.pririrex.minimed.data.syvador.model.BleNgpPeriodic periodic =
                new com.pririrex.minimed.data.syvador.model.BleNgpPeriodic()
                        .header(new com.pririrex.minimed.data.syvador.model.PeriodicHeader().version(5))
                        .payload(new com.pririrex.minimed.data.syvador.model.PeriodicPayload());
        await(syvaDorApi.postPeriodicMessage(periodic).toSingleDefault(true));
        String stored = new String(Files.readAllBytes(dataDir.resolve("uploads/periodic/1.json")), StandardCharsets.UTF_8);
        assertTrue(stored, stored.contains("\"userId\":\"" + user.getId() + "\""));
    }

    @Test
    public void requestWithoutSignInEndsInAuthenticationError() {
        discoverAndStore();
        syvaDorApi.getUserCurrentConsentResult().test().awaitDone(10, TimeUnit.SECONDS)
                .assertError(SyvaDorAuthenticationException.class);
    }

    @Test
    public void signInStoresTheUserAndSignOutDeregistersAndClearsIt() throws Exception {
        discoverAndStore();
        DefaultAuthService auth = AuthServiceFactory.newInstance(
                MasAuthenticatorImpl_Factory.newInstance(context,
                        MasUserToSyvaDorUserTransformer_Factory.newInstance(new Gson()), syvaDorApi),
                identity, keys, UserCacheCleanerFactory.newInstance(identity, keys));

        await(auth.signIn().toSingleDefault(true));
        assertTrue(auth.isAuthenticated());
        User user = await(auth.observeUser().toSingle());
        assertEquals("US", await(keys.get("KEY_USER_COUNTRY", String.class).toSingle()));

        await(auth.signOut().toSingleDefault(true));
        assertTrue(!auth.isAuthenticated());
        assertTrue(auth.observeUser().isEmpty().blockingGet());
        String deregistration = new String(Files.readAllBytes(
                dataDir.resolve("uploads/push-deregistration/1.meta")), StandardCharsets.UTF_8);
        assertTrue(deregistration, deregistration.contains("user " + user.getId()));
    }

    /** The backend as the app stacks it: consent and profile checks and retries over the cloud API. */
    private com.pririrex.minimed.bl.backend.BackendApi2 backendApi(DefaultAuthService auth, gdpr.GdprFacade[] gdpr) {
        com.pririrex.minimed.bl.backend.BackendImpl backend = com.pririrex.minimed.bl.backend.BackendImplFactory
                .newInstance(syvaDorApi, publicApi, identity, parameters, () -> null, null, auth);
        return com.pririrex.minimed.bl.backend.BackendApiImplFactory.newInstance(backend,
                com.pririrex.minimed.bl.backend.IncompleteUserConsentHandlerFactory.newInstance(() -> gdpr[0], auth),
                com.pririrex.minimed.bl.backend.AbsentProfileGuardFactory.newInstance(auth),
                new app.request.RetryProcedures(new com.pririrex.minimed.bl.gdpr.rediscovery
                        .OutdatedDiscoveryConfigurationHandler(identity, () -> null, auth)));
    }

    /** GdprManager with what discovery and the consent checks use. */
    private gdpr.GdprManager gdprManager(com.pririrex.minimed.bl.backend.BackendApi2 backend) {
        return gdpr.GdprManagerFactory.newInstance(keys, identity, null, null,
                consent.DefaultUserConsentManagerFactory.newInstance(keys, backend), backend, null, null, null,
                new AndroidEnvironmentInfo(RuntimeEnvironment.getApplication()), null, null, null, null, () -> null);
    }

    private DefaultAuthService authService() {
        return AuthServiceFactory.newInstance(
                MasAuthenticatorImpl_Factory.newInstance(context,
                        MasUserToSyvaDorUserTransformer_Factory.newInstance(new Gson()), syvaDorApi),
                identity, keys, UserCacheCleanerFactory.newInstance(identity, keys));
    }

    @Test
    public void discoveryStoresTheRegionsCountrySelectionUrl() throws Exception {
        gdpr.GdprFacade[] gdpr = new gdpr.GdprFacade[1];
        gdpr[0] = gdprManager(backendApi(authService(), gdpr));

        await(gdpr[0].performDiscovery().toSingleDefault(true));
        assertEquals(server.getBaseUrl() + "/syvador",
                await(keys.get("KEY_BASE_COUNTRY_SELECTION_URL", String.class).toSingle()));
    }

    @Test
    public void discoveryFailsForALoggedInRegionTheAnswerLacks() throws Exception {
        gdpr.GdprFacade[] gdpr = new gdpr.GdprFacade[1];
        gdpr[0] = gdprManager(backendApi(authService(), gdpr));
        await(identity.add(new com.pririrex.minimed.data.syvador.model.LoggedInUserRegion("EU", "DE")));

        gdpr[0].performDiscovery().test().awaitDone(20, TimeUnit.SECONDS)
                .assertError(IllegalArgumentException.class);
    }

    @Test
    public void analyticsChunkIsUploadedOnlyAfterTheConsentsAreValidated() throws Exception {
        discoverAndStore();
        DefaultAuthService auth = authService();
        gdpr.GdprFacade[] gdpr = new gdpr.GdprFacade[1];
        com.pririrex.minimed.bl.backend.BackendApi2 backend = backendApi(auth, gdpr);
        gdpr[0] = gdprManager(backend);
        await(auth.signIn().toSingleDefault(true));
        await(identity.add(new com.pririrex.minimed.bl.misc.AppInstanceId("instance-1")));
        app.analytics5.AppAnalyticsClient client = new app.syvador.analytics.AnalyticsNetworkClient(backend,
                new syvador.user.GetUserUseCase(identity), new appinstance.GetAppInstanceIdUseCase(identity));
        app.analytics5.AppAnalyticsUploadingData chunk =
                new app.analytics5.AppAnalyticsUploadingData(new java.util.Date(), "chunk", 1);

        try {
            client.upload(chunk);
            throw new AssertionError("uploaded before the consents were validated");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e.getCause() instanceof com.pririrex.minimed.bl.backend.exception
                    .IncompleteUserConsentValidationException);
        }
        await(gdpr[0].onValidationPhase(consent.ValidationPhase.COMPLETED).toSingleDefault(true));
        client.upload(chunk);
        String stored = new String(Files.readAllBytes(dataDir.resolve("uploads/diagnostic-log/1.json")), StandardCharsets.UTF_8);
        assertTrue(stored, stored.contains("chunk") && stored.contains("instance-1"));
    }

    @Test
    public void periodicSyncSequenceUploadsTheBuiltMessage() throws Exception {
        discoverAndStore();
        DefaultAuthService auth = authService();
        gdpr.GdprFacade[] gdpr = new gdpr.GdprFacade[1];
        com.pririrex.minimed.bl.backend.BackendApi2 backend = backendApi(auth, gdpr);
        gdpr[0] = gdprManager(backend);
        await(auth.signIn().toSingleDefault(true));
        await(gdpr[0].onValidationPhase(consent.ValidationPhase.COMPLETED).toSingleDefault(true));
        app.syvador.periodic.PeriodicMessageSource messages = () -> Single.just(
                new com.pririrex.minimed.data.syvador.model.BleNgpPeriodic()
                        .header(new com.pririrex.minimed.data.syvador.model.PeriodicHeader().version(7))
                        .payload(new com.pririrex.minimed.data.syvador.model.PeriodicPayload()));

        await(app.sync.PeriodicDataSyncOperationProviderFactory.newInstance(messages, backend,
                session.StubSessionProvider.create()).createSyncSequence().toSingleDefault(true));
        String stored = new String(Files.readAllBytes(dataDir.resolve("uploads/periodic/1.json")), StandardCharsets.UTF_8);
        assertTrue(stored, stored.contains("\"version\":7"));
    }

    /**
     * The sync engine as the app's component builds it for WorkerService (BackendServiceFactory over
     * BackendDependenciesFactory): a system status that asks for a periodic message schedules it on
     * the system timer, and when the alarm fires the message reaches the server.
     */
    @Test
    public void syncEngineUploadsAPeriodicMessageWhenTheSystemStatusAsksForOne() throws Exception {
        discoverAndStore();
        DefaultAuthService auth = authService();
        gdpr.GdprFacade[] gdpr = new gdpr.GdprFacade[1];
        com.pririrex.minimed.bl.backend.BackendApi2 backend = backendApi(auth, gdpr);
        gdpr[0] = gdprManager(backend);
        await(auth.signIn().toSingleDefault(true));
        await(gdpr[0].onValidationPhase(consent.ValidationPhase.COMPLETED).toSingleDefault(true));
        android.net.ConnectivityManager connectivity = context.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.pririrex.minimed.permission.SECURE_LOCAL_BROADCAST");
        io.reactivex.processors.BehaviorProcessor<com.pririrex.minimed.bl.dataprovider.model.SystemStatus> status =
                io.reactivex.processors.BehaviorProcessor.create();
        com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider systemStatus =
                new com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider() {
                    public Single<com.pririrex.minimed.bl.dataprovider.model.SystemStatus> getSystemStatusSingle() {
                        return status.firstOrError();
                    }
                    public io.reactivex.Flowable<com.pririrex.minimed.bl.dataprovider.model.SystemStatus> getSystemStatusStream() {
                        return status;
                    }
                    public io.reactivex.Flowable<java.util.List<com.pririrex.minimed.bl.dataprovider.model.Banner>> getBannersStream() {
                        return io.reactivex.Flowable.never();
                    }
                    public Single<java.util.List<com.pririrex.minimed.bl.dataprovider.model.Banner>> getBannersSingle() {
                        return Single.never();
                    }
                };
        di.firmware.FotaStateProvider fotaIdle = new di.firmware.FotaStateProvider() {
            public void setActive(boolean active) {
            }
            public di.firmware.FotaState getState() {
                return di.firmware.FotaState.IDLE;
            }
            public void initialize() {
            }
        };
        app.syvador.periodic.PeriodicMessageSource messages = () -> Single.just(
                new com.pririrex.minimed.data.syvador.model.BleNgpPeriodic()
                        .header(new com.pririrex.minimed.data.syvador.model.PeriodicHeader().version(9))
                        .payload(new com.pririrex.minimed.data.syvador.model.PeriodicPayload()));
        // The pump's secure sessions: none open (the engine closes them after a snapshot transfer).
        com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager noSession =
                new com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager() {
                    public io.reactivex.Maybe<com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionId> findSession(
                            com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionType type) {
                        return io.reactivex.Maybe.empty();
                    }
                    public Single<com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionToken> getDeviceToken(
                            com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionType type) {
                        return Single.never();
                    }
                    public Single<com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionId> openSecureSession(
                            com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionType type) {
                        return Single.never();
                    }
                    public io.reactivex.Completable closeSession(com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionType type) {
                        return io.reactivex.Completable.complete();
                    }
                    public io.reactivex.Completable discardStoredData() {
                        return io.reactivex.Completable.complete();
                    }
                    public io.reactivex.Maybe<com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionId> reuseSession(
                            com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionType type) {
                        return io.reactivex.Maybe.empty();
                    }
                };
        app.syvador.periodic.InternetConnectionChecker internet = app.syvador.periodic.InternetConnectionCheckerFactory
                .newInstance(network2.NetworkStateProviderFactory.newInstance(connectivity));
        com.pririrex.minimed.data.repository.dbflow.snapshotqueue.QueuedSnapshotConverter snapshots =
                com.pririrex.minimed.data.repository.dbflow.snapshotqueue.QueuedSnapshotConverter_Factory.newInstance(new Gson());
        upload.SnapshotUploader snapshotQueue = com.pririrex.minimed.bl.backend.snapshotqueue.SnapshotQueueImplFactory.newInstance(
                com.pririrex.minimed.data.repository.dbflow.snapshotqueue.SnapshotQueueDBFlowRepository_Factory.newInstance(snapshots,
                        com.pririrex.minimed.data.repository.dbflow.snapshotqueue.SnapshotQueueDBFlowQueryFactory_Factory.newInstance(snapshots)),
                identity, backend, internet, new app.rx.SingleThreadSchedulerProvider());
        Clock clock = new Clock();
        analytics2.AnalyticsCollectorProxy analytics = new analytics2.AnalyticsCollectorProxy(
                new app.syvador.analytics.SyvadorAnalyticsCollector(new Gson(), new app.analytics2.AnalyticsEventFactory(clock,
                        new AndroidEnvironmentInfo(RuntimeEnvironment.getApplication())),
                        app.analytics5.AppAnalyticsImpl.Companion.initialize(context)),
                new analytics.AnalyticsMapping(context, new Gson()));
        com.pririrex.minimed.bl.backend.BackendLifecycle engine = app.di3.BackendServiceFactory.create(
                com.pririrex.minimed.bl.backend.BackendDependenciesFactory.create(
                        () -> com.pririrex.minimed.bl.dataprovider.PumpDataProviderFactory.newInstance(identity, clock, null, null, context),
                        () -> identity, () -> systemStatus,
                        () -> internet,
                        () -> app.appstatus.AppStatusManagerFactory.newInstance(identity), () -> backend,
                        () -> app.sync.PeriodicDataSyncOperationProviderFactory.newInstance(messages, backend,
                                session.StubSessionProvider.create()),
                        () -> app.sync.HatSyncOperationsProviderFactory.newInstance(identity, snapshotQueue, noSession, backend),
                        () -> clock, () -> keys, () -> com.pririrex.minimed.bl.dataprovider.DataRepositoryFactory.newInstance(keys),
                        () -> com.pririrex.minimed.bl.backend.SnapshotUploadWakeLockFactory.newInstance(context),
                        () -> com.pririrex.minimed.bl.backend.PeriodicUploadWakeLockFactory.newInstance(context),
                        () -> app.timer.TimerManagerFactory.newInstance(context, clock, alarm.AlarmManagerProxy.Factory.create(context)),
                        () -> parameters, () -> analytics, () -> fotaIdle,
                        () -> new app.syvador.periodic.SnapshotUploadTracker(identity, clock))).get();

        engine.initialize();
        status.onNext(com.pririrex.minimed.bl.dataprovider.model.SystemStatus.BLUETOOTH_OFF);
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf(context.getSystemService(android.app.AlarmManager.class));
        java.io.File stored = dataDir.resolve("uploads/periodic/1.json").toFile();
        long end = System.currentTimeMillis() + 20_000;
        while (!stored.exists() && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
            if (alarm != null) {
                alarms.fireAlarm(alarm);
            }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        engine.close();
        assertTrue(new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8).contains("\"version\":9"));
    }

    @Test
    public void rediscoveryWithoutStoredCountrySelectionSignsTheUserOut() throws Exception {
        discoverAndStore();
        DefaultAuthService auth = AuthServiceFactory.newInstance(
                MasAuthenticatorImpl_Factory.newInstance(context,
                        MasUserToSyvaDorUserTransformer_Factory.newInstance(new Gson()), syvaDorApi),
                identity, keys, UserCacheCleanerFactory.newInstance(identity, keys));
        await(auth.signIn().toSingleDefault(true));

        io.reactivex.observers.TestObserver<Void> observer =
                new com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler(identity, () -> null, auth)
                        .handleOutdatedConfiguration(app.platform.Optional2.empty()).test();
        long end = System.currentTimeMillis() + 20_000;
        while (observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        observer.assertError(com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler
                .NoCountrySelectionActionException.class);
        assertTrue(!auth.isAuthenticated());
    }

    @Test
    public void consentsNotAnsweredForTheCurrentVersionAreANewVersion() throws Exception {
        discoverAndStore();
        await(MasAuthenticatorImpl_Factory.newInstance(context,
                MasUserToSyvaDorUserTransformer_Factory.newInstance(new Gson()), syvaDorApi).signIn());
        // The server answers 409 until the user has answered the current consents.
        assertEquals(UserConsentStatus.NEW_VERSION_AVAILABLE, await(syvaDorApi.getUserConsentStatus()));
    }

    @Test
    public void eulaZipTheServerHoldsIsDownloaded() throws Exception {
        discoverAndStore();
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("EULA/en.html"));
            out.write("<p>terms</p>".getBytes(StandardCharsets.UTF_8));
        }
        Files.createDirectories(dataDir.resolve("public/eula"));
        Files.write(dataDir.resolve("public/eula/EULA.zip"), zip.toByteArray());

        java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(await(publicApi.getEula()));
        assertEquals("EULA/en.html", in.getNextEntry().getName());
    }

    @Test
    public void diagnosticLogIsUploadedAndStored() throws Exception {
        discoverAndStore();
        User user = await(MasAuthenticatorImpl_Factory.newInstance(context,
                MasUserToSyvaDorUserTransformer_Factory.newInstance(new Gson()), syvaDorApi).signIn());

        await(syvaDorApi.sendDiagnosticLogs(user.getId(), "instance-1",
                new diagnostics.DiagnosticLogData("log line", "2026-12-17T01:00:00", "2026-12-17T02:00:00"))
                .toSingleDefault(true));
        String stored = new String(Files.readAllBytes(dataDir.resolve("uploads/diagnostic-log/1.json")), StandardCharsets.UTF_8);
        assertTrue(stored, stored.contains("\"data\":\"log line\"") && stored.contains(user.getId()));
    }
}
